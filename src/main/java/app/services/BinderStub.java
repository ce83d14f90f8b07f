/*
 * Server-side Binder base that serves as its own interface and pre-filters incoming transactions.
 */
package app.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions handled by Binder
        // itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the caller's token differs from this
        // descriptor; on a match false reports the call as unhandled.
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
