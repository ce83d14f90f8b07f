/*
 * Binder interface for reading typed flag values by key, each lookup taking a default value and an
 * int type, plus an init call taking an IObjectWrapper.
 */
package app.services;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String key, boolean defaultValue, int type);

    void init(IObjectWrapper callback);

    long getLongFlagValue(String key, long defaultValue, int type);

    int getIntFlagValue(String key, int defaultValue, int type);

    String getStringFlagValue(String key, String defaultValue, int type);
}
