/*
 * Makes map calls over a binder to the remote map delegate. Each method starts from obtainParcel,
 * which has already written the interface token, then writes its arguments in the order the remote
 * side reads them and sends them under a fixed code. Calls with no result go through transact,
 * which recycles both parcels. Calls that return an object use transactAndRead, read one strong
 * binder from the reply, recycle the reply and turn the binder into a delegate. An exception the
 * remote side wrote into the reply is rethrown by readException before any result is read.
 */
package app.maps.internal.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.dynamic.ObjectWrapper;
import app.maps.internal.model.CircleOptions;
import app.maps.internal.model.MarkerOptions;
import app.maps.internal.model.PolylineOptions;
import app.maps.shared.ipc.BinderProxy;
import app.maps.shared.ipc.CircleDelegate;
import app.maps.shared.ipc.MarkerDelegate;
import app.maps.shared.ipc.Parcels;
import app.maps.shared.ipc.PolylineDelegate;

public final class GoogleMapDelegateProxy extends BinderProxy implements GoogleMapDelegate {
    /**
     * This descriptor is written as the interface token at the start of every call's data parcel,
     * so it must match the interface the binder serves.
     */
    public GoogleMapDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    // The transaction codes select the remote methods, so they must stay in step with the remote
    // interface.

    @Override
    public final void moveCameraUpdate(ObjectWrapper cameraUpdate) throws RemoteException {
        // The camera update goes as a strong binder rather than as parcel data; a null wrapper is
        // written as a null binder.
        Parcel data = obtainParcel();
        Parcels.writeStrongInterface(data, cameraUpdate);
        transact(4, data);
    }

    @Override
    public final void animateCamera(ObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeStrongInterface(data, cameraUpdate);
        // Same payload as moveCameraUpdate; only the code (5 instead of 4) selects the animated
        // move.
        transact(5, data);
    }

    @Override
    public final PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException {
        Parcel data = obtainParcel();
        // writeParcelable puts a presence flag (1 here, 0 for null) before the options, and
        // PolylineOptions writes nothing after it, so the data holds the token and then 1.
        Parcels.writeParcelable(data, polylineOptions);
        Parcel reply = transactAndRead(9, data);
        // The binder must be read before recycle, because a recycled reply can no longer be read.
        PolylineDelegate delegate = PolylineDelegate.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeParcelable(data, markerOptions);
        Parcel reply = transactAndRead(11, data);
        // A null binder gives null, which GoogleMap.addMarker passes on.
        MarkerDelegate delegate = MarkerDelegate.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }

    @Override
    public final void setMapType(int mapType) throws RemoteException {
        Parcel data = obtainParcel();
        // The map type goes as a raw int with no range check here.
        data.writeInt(mapType);
        transact(16, data);
    }

    @Override
    public final void setTrafficEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainParcel();
        // Booleans travel as an int: 1 for true, 0 for false.
        data.writeInt(enabled ? 1 : 0);
        transact(18, data);
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        // There are no arguments, so the token-only parcel goes straight to transactAndRead.
        Parcel reply = transactAndRead(25, obtainParcel());
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled before the null check, so it is freed on both paths.
        reply.recycle();
        if (binder == null) {
            return null;
        }
        // A same-process delegate is used directly; otherwise calls go through a proxy.
        IInterface local = binder.queryLocalInterface(
                "com.google.android.gms.maps.internal.IUiSettingsDelegate");
        return local instanceof UiSettingsDelegate
                ? (UiSettingsDelegate) local
                : new UiSettingsDelegateProxy(binder);
    }

    @Override
    public final void setOnMarkerClickListener(MarkerClickListenerDelegate markerClickListenerDelegate)
            throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeStrongInterface(data, markerClickListenerDelegate);
        transact(30, data);
    }

    @Override
    public final void setInfoWindowAdapter(InfoWindowAdapterDelegate infoWindowAdapterDelegate)
            throws RemoteException {
        Parcel data = obtainParcel();
        Parcels.writeStrongInterface(data, infoWindowAdapterDelegate);
        transact(33, data);
    }

    @Override
    public final CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException {
        Parcel data = obtainParcel();
        // As with polylines, CircleOptions adds nothing after the presence flag, so the remote
        // side receives only its defaults.
        Parcels.writeParcelable(data, circleOptions);
        Parcel reply = transactAndRead(35, data);
        CircleDelegate delegate = CircleDelegate.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }

    @Override
    public final void setOnMyLocationChangeListener(
            OnMyLocationChangeListenerBinder onMyLocationChangeListenerBinder) throws RemoteException {
        Parcel data = obtainParcel();
        // A null listener is sent as a null binder, which clears it on the remote side.
        Parcels.writeStrongInterface(data, onMyLocationChangeListenerBinder);
        transact(36, data);
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) throws RemoteException {
        Parcel data = obtainParcel();
        // The four insets must be written in left, top, right, bottom order, because the remote
        // side reads them by position.
        data.writeInt(left);
        data.writeInt(top);
        data.writeInt(right);
        data.writeInt(bottom);
        transact(39, data);
    }
}
