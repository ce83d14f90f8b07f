/*
 * Client-side proxy that binds a remote IBinder to the advertising-id descriptor and adds no calls
 * beyond BinderProxy.
 */
package app.services;

import android.os.IBinder;

public final class AdvertisingIdServiceProxy extends BinderProxy implements AdvertisingIdService {

    public AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
}
