package app.maps.shared.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the local (receiving) side of a maps binder interface: registers itself under its
 * interface descriptor and hands each checked transaction to dispatchTransaction.
 */
public abstract class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        // Registering lets queryLocalInterface return this object in-process, so asInterface skips
        // the proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Handles one transaction; returns false for a code the interface does not know.
     */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Interface calls carry the descriptor as token; system codes (above LAST_CALL_TRANSACTION)
        // go to Binder first.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // enforceInterface throws SecurityException on a token mismatch, so
            // dispatchTransaction never sees a foreign call.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // System codes that Binder did not handle also fall through to here.
        return dispatchTransaction(code, data, reply, flags);
    }
}
