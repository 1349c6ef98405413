package app.ui.home;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.remote.PrefsUtil;

/**
 * Holds a map fragment and a flag for the map callback it implements: the first my-location fix
 * optionally centres the camera, then is stored as the last known location.
 */
public class MapStateHolder implements GoogleMap.OnMyLocationChangeListener {

    public final MapFragment owner;
    public final Boolean enabled;

    public MapStateHolder(MapFragment mapFragment, Boolean animate) {

        this.owner = mapFragment;
        this.enabled = animate;
    }

    @Override
    public void onMyLocationChange(Location location) {
                MapStateHolder holder = this;
                MapFragment owner = holder.owner;
                // enabled is a boxed Boolean, so a null value throws NullPointerException when the
                // if unboxes it.
                Boolean enabled = holder.enabled;
                // Handles a single fix: optionally centres the camera, then unregisters and stores the fix.
                if (enabled) {
                    GoogleMap map = owner.googleMap;
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), 10.0F);
                    // Centres the camera on the fix at zoom 10.
                    map.moveCamera(update);
                }
                // Clearing the listener after the first fix means later location changes are not
                // handled.
                owner.googleMap.setOnMyLocationChangeListener(null);
                // Stored as latitude#longitude, for example "12.5#77.25".
                PrefsUtil.putPrefString(owner.context, "last_location",
                        location.getLatitude() + "#" + location.getLongitude());
    }
}
