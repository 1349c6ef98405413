/*
 * Binder stub for the map ready callback: transaction 1 reads the map delegate binder, turns it
 * into a GoogleMapDelegate and passes a new GoogleMap to the listener held by the
 * OnMapReadyListenerWrapper subclass.
 */
package app.maps.internal.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.internal.GoogleMap;
import app.maps.internal.OnMapReadyListenerWrapper;
import app.maps.shared.ipc.BinderStub;

public abstract class OnMapReadyCallbackStub extends BinderStub implements OnMapReadyCallbackBinder {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            GoogleMapDelegate googleMapDelegate;
            IBinder binder = data.readStrongBinder();
            // A null binder yields a null delegate, which the GoogleMap constructor rejects with a
            // NullPointerException.
            if (binder == null) {
                googleMapDelegate = null;
            } else {
                // A binder in the same process returns its local object, which is used directly; a
                // remote binder gets a GoogleMapDelegateProxy that sends calls across.
                IInterface local =
                        binder.queryLocalInterface("com.google.android.gms.maps.internal"
                        + ".IGoogleMapDelegate");
                googleMapDelegate = local instanceof GoogleMapDelegate ?
                        (GoogleMapDelegate) local:
                        new GoogleMapDelegateProxy(binder);
            }
            ((OnMapReadyListenerWrapper) this).listener.onMapReady(new GoogleMap(googleMapDelegate));
            reply.writeNoException();
            return true;
        }
        // Other codes return false without writing a reply.
        return false;
    }

}
