/*
 * Contract for the remote map that GoogleMap wraps: adding markers, shapes and polylines, moving
 * the camera, and registering callbacks. Every method can throw RemoteException, which GoogleMap
 * turns into RuntimeRemoteException, and callbacks go across as binder stubs that the remote side
 * calls back.
 */
package app.maps.internal.binder;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.dynamic.ObjectWrapper;
import app.maps.internal.model.CircleOptions;
import app.maps.internal.model.MarkerOptions;
import app.maps.internal.model.PolylineOptions;
import app.maps.shared.ipc.CircleDelegate;
import app.maps.shared.ipc.MarkerDelegate;
import app.maps.shared.ipc.PolylineDelegate;

/**
 * This interface is the contract for a GoogleMap delegate.
 */
public interface GoogleMapDelegate extends IInterface {

    /**
     * May return null; GoogleMap.addMarker then returns null too.
     */
    MarkerDelegate addMarker(MarkerOptions markerOptions)
            throws RemoteException;

    /**
     * Takes the same wrapped update as moveCameraUpdate, the one held in CameraUpdate.wrapper.
     */
    void animateCamera(
            ObjectWrapper cameraUpdate)
            throws RemoteException;

    /**
     * GoogleMap passes an InfoWindowAdapterWrapper around the app adapter.
     */
    void setInfoWindowAdapter(
            InfoWindowAdapterDelegate infoWindowAdapterDelegate)
            throws RemoteException;

    void setMapType(int mapType)
            throws RemoteException;

    void setOnMarkerClickListener(
            MarkerClickListenerDelegate markerClickListenerDelegate)
            throws RemoteException;

    /**
     * GoogleMap passes null to clear the listener, otherwise an OnMyLocationChangeListenerWrapper.
     */
    void setOnMyLocationChangeListener(
            OnMyLocationChangeListenerBinder onMyLocationChangeListenerBinder)
            throws RemoteException;

    /**
     * GoogleMap.moveCamera calls this with CameraUpdate.wrapper.
     */
    void moveCameraUpdate(
            ObjectWrapper cameraUpdate)
            throws RemoteException;

    void setPadding(int left, int top, int right, int bottom)
            throws RemoteException;

    /**
     * GoogleMap calls this once and caches the wrapped result for later calls.
     */
    UiSettingsDelegate getUiSettings()
            throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException;

    /**
     * GoogleMap wraps the returned delegate directly in a Polyline.
     */
    PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;
}
