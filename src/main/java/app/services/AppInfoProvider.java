/*
 * Wraps a Context and looks up an installed package's ApplicationInfo through its PackageManager.
 */
package app.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoProvider {

    public Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Throws NameNotFoundException when no package with that name is installed; flags are passed
     * through unchanged.
     */
    public final ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
