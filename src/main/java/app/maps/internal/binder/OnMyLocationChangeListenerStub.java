package app.maps.internal.binder;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.maps.common.MapsUtils;
import app.maps.dynamic.ObjectWrapper;
import app.maps.dynamic.ObjectWrapperUtils;
import app.maps.internal.CameraUpdate;
import app.maps.internal.GoogleMap;
import app.maps.internal.OnMyLocationChangeListenerWrapper;
import app.maps.internal.model.RuntimeRemoteException;
import app.maps.shared.ipc.BinderStub;
import app.remote.PrefsUtil;
import app.ui.home.MapFragment;
import app.ui.home.MapStateHolder;

public abstract class OnMyLocationChangeListenerStub extends BinderStub implements OnMyLocationChangeListenerBinder {

    public OnMyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // The location arrives as an ObjectWrapper binder and is unwrapped to the Location
                // it carries.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                GoogleMap.OnMyLocationChangeListener listener = ((OnMyLocationChangeListenerWrapper) this).listener;
                Location location = (Location) ObjectWrapperUtils.unwrap(wrapper);
                // Works only for listeners that are MapStateHolder instances; others throw
                // ClassCastException.
                MapStateHolder holder = (MapStateHolder) listener;
                MapFragment owner = holder.owner;
                // enabled is a boxed Boolean, so a null value throws NullPointerException when the
                // if unboxes it.
                Boolean enabled = holder.enabled;
                // Handles a single fix: optionally centres the camera, then unregisters and stores the fix.
                if (enabled) {
                    GoogleMap map = owner.map;
                    CameraUpdate update = MapsUtils.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), 10.0F);
                    try {
                        // Centres the camera on the fix at zoom 10 by calling the delegate
                        // directly.
                        map.delegate.moveCameraUpdate(update.wrapper);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                // Clearing the listener after the first fix means later location changes are not
                // handled.
                owner.map.setOnMyLocationChangeListener(null);
                // Stored as latitude#longitude, for example "12.5#77.25".
                PrefsUtil.putString(owner.context, "last_location",
                        location.getLatitude() + "#" + location.getLongitude());
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
