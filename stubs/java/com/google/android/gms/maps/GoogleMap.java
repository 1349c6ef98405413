// Stand-in for the Google Maps SDK's GoogleMap (no renderer here): draws nothing and keeps what
// the app gives it (markers, polylines, camera, map type, padding, UI settings, info window
// adapter, listeners) so the app's map code runs for real and tests can inspect the map.
// The my-location layer listens to Android's LocationManager while it is enabled and hands each
// fix to the OnMyLocationChangeListener; the map counts as loaded once SupportMapFragment has
// handed it out, and then calls its OnMapLoadedCallback once.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Provides the views of markers' info windows. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Called once when the map has finished loading. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Called with each location fix of the my-location layer. */
    @Deprecated
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean loaded;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onMyLocationFix(location);
        }
    };

    /**
     * Made by SupportMapFragment; the context is used by the my-location layer only (null: the
     * layer gets no fixes).
     */
    public GoogleMap(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** Nothing is drawn here, so the camera takes its new position at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * Turns the my-location layer on or off. As on the real map, turning it on needs a location
     * permission (SecurityException otherwise).
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or"
                    + " ACCESS_COARSE_LOCATION");
        }
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        LocationManager locationManager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        if (!enabled) {
            locationManager.removeUpdates(locationListener);
            return;
        }
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            locationManager.requestLocationUpdates(provider, 1000L, 0.0f, locationListener,
                    Looper.getMainLooper());
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // The last known fix is handed on first, on the main thread as the real layer does.
        if (last != null) {
            final Location fix = last;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onMyLocationFix(fix);
                }
            });
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Deprecated
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    /** The callback runs once, when the map has loaded (at once, posted, if it already has). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            postMapLoaded();
        }
    }

    // ---- the stand-in's own members (SupportMapFragment's hooks and tests' inspection) ----

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    /** left, top, right, bottom. */
    public int[] getPadding() {
        return padding.clone();
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public OnMyLocationChangeListener getOnMyLocationChangeListener() {
        return onMyLocationChangeListener;
    }

    public OnMapLoadedCallback getOnMapLoadedCallback() {
        return onMapLoadedCallback;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Called by SupportMapFragment once the map has been handed out. */
    void onLoaded() {
        loaded = true;
        if (onMapLoadedCallback != null) {
            postMapLoaded();
        }
    }

    /** Called by SupportMapFragment when its view goes: the my-location layer stops listening. */
    void onViewDestroyed() {
        if (myLocationEnabled) {
            setMyLocationEnabled(false);
        }
    }

    private void postMapLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback callback = onMapLoadedCallback;
                onMapLoadedCallback = null;
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    private void onMyLocationFix(Location location) {
        if (!myLocationEnabled) {
            return;
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    private boolean hasLocationPermission() {
        return context != null
                && (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
    }
}
