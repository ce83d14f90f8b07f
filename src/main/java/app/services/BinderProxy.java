/*
 * Base for client-side Binder proxies: it keeps the remote IBinder and descriptor, and a caller
 * gets a parcel from newRequestParcel, writes arguments, then passes it to transactAndRead.
 */
package app.services;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Always recycles the request parcel; a runtime failure recycles the reply and rethrows,
     * otherwise the returned reply belongs to the caller, who must recycle it. readException
     * rethrows any exception the remote side wrote.
     */
    public final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The descriptor goes first so the receiving side can check it before reading arguments.
     */
    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
