/*
 * Lazily creates one AppInfoProvider and caches it behind a static instance for the whole process.
 */
package app.services;

import android.content.Context;

public final class ProviderSingleton {

    public static ProviderSingleton instance = new ProviderSingleton();
    public AppInfoProvider provider = null;

    public static AppInfoProvider getProvider(Context context) {
        return instance.getOrCreate(context);
    }

    /**
     * Synchronized so concurrent first calls cannot each create a provider; later calls ignore
     * their Context and return the cached one.
     */
    public final synchronized AppInfoProvider getOrCreate(Context context) {
        if (provider == null) {
            // Prefers the application context, falling back to the given one when it is null.
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }
            provider = new AppInfoProvider(appContext);
        }
        return provider;
    }
}
