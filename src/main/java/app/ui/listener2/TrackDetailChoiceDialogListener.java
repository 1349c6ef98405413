/*
 * Applies a map type chosen in a dialog to the activity's GoogleMap. The map is read from the
 * activity on every click, so a map assigned after this listener is built is still used.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

/**
 * Maps choices 0, 1, 2 to the normal, satellite and terrain types; other indexes and a null map
 * are ignored.
 */
public final class TrackDetailChoiceDialogListener implements DialogInterface.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GoogleMap googleMap = activity.googleMap;
        if (googleMap != null) {
            if (which == 0) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (which != 1) {
                if (which == 2) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    public TrackDetailChoiceDialogListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
