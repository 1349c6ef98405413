/*
 * Declares the two calls of the maps creator and a proxy that makes them over a binder. Each call
 * sends only the interface token and reads one strong binder from the reply. It then turns that
 * binder into a delegate: the object itself when it lives in this process, otherwise a proxy, and
 * null for a null binder. MapsDelegateLoader builds this proxy when the creator lives in another
 * process and caches it.
 */
package app.maps.internal.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.shared.ipc.BinderProxy;
import app.maps.shared.ipc.BitmapDescriptorFactoryDelegate;

/**
 * The maps creator in Play services, which hands out the factory delegates.
 */
public interface MapsInitializerDelegate extends IInterface {
    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;

    final class Proxy extends BinderProxy implements MapsInitializerDelegate {
        public Proxy(IBinder remote) {
            super(remote, "com.google.android.gms.maps.internal.ICreator");
        }

        @Override
        public CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException {
            // Code 4 asks for the camera update factory; the reply is recycled as soon as its
            // binder is read.
            Parcel reply = transactAndRead(4, obtainParcel());
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            if (binder == null) {
                return null;
            }
            // This does inline the same-process lookup that
            // BitmapDescriptorFactoryDelegate.asInterface does for code 5.
            IInterface local = binder.queryLocalInterface(
                    "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            return local instanceof CameraUpdateFactoryDelegate
                    ? (CameraUpdateFactoryDelegate) local
                    : new CameraUpdateFactoryDelegateProxy(binder);
        }

        @Override
        public BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate()
                throws RemoteException {
            Parcel reply = transactAndRead(5, obtainParcel());
            // asInterface covers the null and same-process cases for this binder.
            BitmapDescriptorFactoryDelegate delegate =
                    BitmapDescriptorFactoryDelegate.asInterface(reply.readStrongBinder());
            reply.recycle();
            return delegate;
        }
    }
}
