package app.ui.listener2;

import com.google.android.gms.maps.model.LatLng;

import in.mivatix.app.ui.activity.EmergencyMapActivity;

/**
 * Holds the map and the two endpoints handed in by EmergencyMapActivity; no map-ready behaviour is
 * implemented here.
 */
public final class EmergencyMapReadyCallback implements d.h.a.b.i.b_2.b_3 {
    public final EmergencyMapActivity activity;
    public final LatLng origin;
    public final LatLng destination;
    public final d.h.a.b.i.b_2 map;

    public EmergencyMapReadyCallback(EmergencyMapActivity activity, d.h.a.b.i.b_2 map, LatLng origin, LatLng destination) {
        this.activity = activity;
        this.map = map;
        this.origin = origin;
        this.destination = destination;
    }

}
