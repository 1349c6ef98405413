package app.maps.internal.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.dynamic.ObjectWrapper;

/**
 * This interface is the contract for a factory that creates camera updates for moving the map
 * camera.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    /**
     * Each method returns an opaque wrapper that a CameraUpdate holds and the map delegate later
     * consumes.
     */
    ObjectWrapper newCameraPosition(
            CameraPosition cameraPosition)
            throws RemoteException;

    /**
     * padding is sent unchanged to the remote factory along with the bounds.
     */
    ObjectWrapper newLatLngBounds(
            LatLngBounds latLngBounds, int padding)
            throws RemoteException;

    ObjectWrapper newLatLngZoom(
            LatLng latLng, float zoom)
            throws RemoteException;

}
