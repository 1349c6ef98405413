package app.maps.internal;

import android.os.RemoteException;
import android.view.View;

import app.maps.internal.binder.GoogleMapDelegate;
import app.maps.internal.model.Marker;
import app.maps.internal.model.MarkerOptions;
import app.maps.internal.model.Polyline;
import app.maps.internal.model.PolylineOptions;
import app.maps.internal.model.RuntimeRemoteException;
import app.maps.shared.ipc.MarkerDelegate;

import java.util.Objects;

/**
 * The API to the map services.
 */
public final class GoogleMap {

    /**
     * The delegate providing the underlying implementation for this class.
     */
    public final GoogleMapDelegate delegate;
    /**
     * Null until getUiSettings first runs, then reused for every later call.
     */
    public UiSettings uiSettings;

    /**
     * Creates an instance of this class with the given delegate.
     */
    public GoogleMap(GoogleMapDelegate delegate) {
        // A null delegate fails here, at construction, rather than on the first map call.
        Objects.requireNonNull(delegate, "null reference");
        this.delegate = delegate;
    }

    /**
     * Moves the map according to the update.
     */
    public final void moveCamera(CameraUpdate update) {
        // Every remote call in this class rethrows RemoteException as the unchecked
        // RuntimeRemoteException, so callers need no checked handling.
        try {
            this.delegate.moveCameraUpdate(update.wrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Adds a marker to the map.
     */
    public final Marker addMarker(MarkerOptions options) {
        try {
            MarkerDelegate markerDelegate = this.delegate.addMarker(options);
            // When the remote side returns no delegate, the caller gets null rather than a Marker
            // wrapping null.
            return markerDelegate != null ? new Marker(markerDelegate) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Add a polyline to the map.
     */
    public final Polyline addPolyline(PolylineOptions options) {
        try {
            return new Polyline(this.delegate.addPolyline(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Gets the user interface settings for the map, creating them on first use.
     */
    public final UiSettings getUiSettings() {
        try {
            // Only the first call crosses the binder; later calls return the cached settings
            // object.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(this.delegate.getUiSettings());
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the type of map tiles to display.
     */
    public final void setMapType(int type) {
        try {
            this.delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passes the flag straight to the delegate; remote failures are rethrown unchecked.
     */
    public final void setTrafficEnabled(boolean enabled) {
        try {
            this.delegate.setTrafficEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets a callback to render info windows.
     */
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        try {
            // Unlike the location listener setter, a null adapter is still wrapped rather than
            // passed on as null.
            this.delegate.setInfoWindowAdapter(new InfoWindowAdapterWrapper(adapter));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the listener notified when the user's location changes; null clears it.
     */
    @Deprecated
    public final void setOnMyLocationChangeListener(
            OnMyLocationChangeListener listener) {
        try {
            // Null is passed through as-is so the remote side clears the listener instead of
            // receiving a wrapper around null.
            if (listener == null) {
                this.delegate.setOnMyLocationChangeListener(null);
            } else {
                this.delegate
                        .setOnMyLocationChangeListener(
                                new OnMyLocationChangeListenerWrapper(listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Callback for when the map has finished loading. */
    public interface OnMapReadyCallback {

    }

    /**
     * A callback interface for reporting when the user's location has changed.
     */
    @Deprecated
    public interface OnMyLocationChangeListener {
    }

    /**
     * Callback interface for obtaining info windows for markers.
     */
    public interface InfoWindowAdapter {
        View getInfoContents(Marker marker);
        View getInfoWindow(Marker marker);
    }
}
