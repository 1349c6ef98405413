/*
 * Binder stub for location changes: transaction 1 unwraps the Location sent by the map and hands
 * it to the listener held by the OnMyLocationChangeListenerWrapper subclass.
 */
package app.maps.internal.binder;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.dynamic.ObjectWrapper;
import app.maps.dynamic.ObjectWrapperUtils;
import app.maps.internal.GoogleMap;
import app.maps.internal.OnMyLocationChangeListenerWrapper;
import app.maps.shared.ipc.BinderStub;
import app.ui.home.MapStateHolder;

public abstract class OnMyLocationChangeListenerStub extends BinderStub implements OnMyLocationChangeListenerBinder {

    public OnMyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // The location arrives as an ObjectWrapper binder, not as a parcelled Location.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                GoogleMap.OnMyLocationChangeListener listener = ((OnMyLocationChangeListenerWrapper) this).listener;
                // The unwrapped object is cast to Location, so the sender must wrap a Location.
                Location location = (Location) ObjectWrapperUtils.unwrap(wrapper);
                // The listener is cast through Object to MapStateHolder, so any other listener
                // type throws ClassCastException.
                MapStateHolder holder = (MapStateHolder) (Object) listener;
                // The holder optionally centres the camera on the fix, then unregisters and stores it.
                holder.onMyLocationChange(location);
                reply.writeNoException();
                return true;
        }
        // Other codes return false without writing a reply.
        return false;
    }
}
