// Stand-in for the Google Maps SDK's GoogleMapOptions (no renderer here): the options a map is
// made with. The full constructor is the one the SDK's parcel creator calls (package-private in
// the real SDK); the app's copy of that creator (app.maps.internal.GoogleMapOptionsCreator) calls
// it from outside the package, so it is public here. Booleans travel as bytes: -1 unset, 0 false,
// 1 true; the switches that only the renderer would use are accepted and not kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptions {
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private CameraPosition camera;
    private Boolean zoomControlsEnabled;
    private Boolean compassEnabled;
    private Float minZoomPreference;
    private Float maxZoomPreference;
    private LatLngBounds latLngBoundsForCameraTarget;

    public GoogleMapOptions(byte zOrderOnTop, byte useViewLifecycleInFragment, int mapType,
            CameraPosition camera, byte zoomControlsEnabled, byte compassEnabled,
            byte scrollGesturesEnabled, byte zoomGesturesEnabled, byte tiltGesturesEnabled,
            byte rotateGesturesEnabled, byte liteMode, byte mapToolbarEnabled,
            byte ambientEnabled, Float minZoomPreference, Float maxZoomPreference,
            LatLngBounds latLngBoundsForCameraTarget,
            byte scrollGesturesEnabledDuringRotateOrZoom) {
        this.mapType = mapType;
        this.camera = camera;
        this.zoomControlsEnabled = fromByte(zoomControlsEnabled);
        this.compassEnabled = fromByte(compassEnabled);
        this.minZoomPreference = minZoomPreference;
        this.maxZoomPreference = maxZoomPreference;
        this.latLngBoundsForCameraTarget = latLngBoundsForCameraTarget;
    }

    private static Boolean fromByte(byte b) {
        return b == 1 ? Boolean.TRUE : b == 0 ? Boolean.FALSE : null;
    }

    public int getMapType() {
        return mapType;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public Boolean getCompassEnabled() {
        return compassEnabled;
    }

    public Boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public Float getMinZoomPreference() {
        return minZoomPreference;
    }

    public Float getMaxZoomPreference() {
        return maxZoomPreference;
    }

    public LatLngBounds getLatLngBoundsForCameraTarget() {
        return latLngBoundsForCameraTarget;
    }
}
