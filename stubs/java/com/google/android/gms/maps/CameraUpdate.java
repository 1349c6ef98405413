// Stand-in for the Google Maps SDK's CameraUpdate (no renderer here): a camera change that
// GoogleMap.moveCamera / animateCamera apply to the map's CameraPosition at once.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** Highest zoom the stand-in's camera takes, as on the real map. */
    static final float MAX_ZOOM = 21.0f;

    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, LatLngBounds bounds,
            int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The stand-in's own inspection member: the padding of a newLatLngBounds update. */
    public int getPadding() {
        return padding;
    }

    /** The camera after this update; what the update leaves unset keeps its current value. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            return new CameraPosition(bounds.getCenter(), zoomToFit(bounds), 0.0f, 0.0f);
        }
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }

    /**
     * Approximate zoom at which the bounds fill the map (no view is measured here): a world 360
     * degrees wide at zoom 0, halving per zoom level.
     */
    private static float zoomToFit(LatLngBounds bounds) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360.0;
        }
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double zoom = Math.min(Math.log(360.0 / lngSpan), Math.log(180.0 / latSpan)) / Math.log(2);
        if (Double.isNaN(zoom) || zoom > MAX_ZOOM) {
            return MAX_ZOOM;
        }
        return (float) Math.max(0.0, zoom);
    }
}
