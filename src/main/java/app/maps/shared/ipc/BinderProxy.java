package app.maps.shared.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the calling side of a maps binder interface: every call starts with the interface
 * token and reads the remote side's exception from the reply.
 */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A fresh parcel with the interface token already written.
     */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The token must come first; the receiving stub checks it before reading any argument.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and returns the reply, positioned after the remote exception header; the
     * caller reads the result and recycles the reply. The data parcel is recycled here.
     */
    public Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call synchronous, so the reply is filled when transact returns.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The reply is recycled before rethrowing, since the caller never receives it.
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is recycled on every path, so callers must not touch it after the
            // call.
            data.recycle();
        }
    }

    /**
     * Sends a call that returns nothing; both parcels are recycled here.
     */
    public void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
