/*
 * Client-side proxy for the flag interface: it binds the IBinder and descriptor through
 * BinderProxy, but every interface method throws UnsupportedOperationException, so only
 * BinderProxy's own members such as asBinder and the parcel helpers can be used.
 */
package app.services;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class FlagProviderProxy extends BinderProxy implements FlagProvider {

    public FlagProviderProxy(IBinder binder) {
        // This descriptor is written as the interface token of each request parcel and must match
        // the one the remote side enforces.
        super(binder, "com.google.android.gms.flags.IFlagProvider");
    }

    // Remote calls for this interface are not implemented.
    @Override
    public boolean getBooleanFlagValue(String key, boolean defaultValue, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void init(IObjectWrapper callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLongFlagValue(String key, long defaultValue, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getIntFlagValue(String key, int defaultValue, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getStringFlagValue(String key, String defaultValue, int type) {
        throw new UnsupportedOperationException();
    }
}
