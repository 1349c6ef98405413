/*
 * Applies the map type picked in the map type dialog to the TrackDetailActivity map, or does
 * nothing when the map is not yet set.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class MapTypeDialogListener2 implements DialogInterface.OnClickListener {
    public final TrackDetailActivity activity;

    public MapTypeDialogListener2(TrackDetailActivity trackDetailActivity) {
        this.activity = trackDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GoogleMap googleMap = activity.map;
        // A null map means the map is not ready, and the choice is dropped rather than saved for
        // later.
        if (googleMap != null) {
            // Dialog item positions pick the normal, satellite and terrain types
            if (which == 0) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (which == 1) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (which == 2) {
                // Positions above 2 leave the current map type unchanged.
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
        }
    }
}
