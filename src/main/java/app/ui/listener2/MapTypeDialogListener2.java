package app.ui.listener2;

import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;

import in.mivatix.app.ui.activity.TrackDetailActivity;

/**
 * Applies the map type picked in the map-type dialog; does nothing until the map is ready.
 */
public final class MapTypeDialogListener2 implements DialogInterface.OnClickListener {
    public final TrackDetailActivity activity;

    public MapTypeDialogListener2(TrackDetailActivity trackDetailActivity) {
        this.activity = trackDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GoogleMap googleMap = activity.map;
        if (googleMap != null) {
            // Dialog item positions map to map types 1, 2 and 3
            if (i == 0) {
                googleMap.setMapType(1);
            } else if (i == 1) {
                googleMap.setMapType(2);
            } else if (i == 2) {
                googleMap.setMapType(3);
            }
        }
    }
}
