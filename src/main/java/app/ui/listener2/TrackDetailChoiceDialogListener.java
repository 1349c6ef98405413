package app.ui.listener2;

import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

/**
 * Maps choices 0, 1, 2 to map types 1, 2, 3; other indexes and a null map are ignored.
 */
public final class TrackDetailChoiceDialogListener implements DialogInterface.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GoogleMap googleMap = activity.googleMap;
        if (googleMap != null) {
            if (i == 0) {
                googleMap.setMapType(1);
            } else if (i != 1) {
                if (i == 2) {
                    googleMap.setMapType(3);
                }
            } else {
                googleMap.setMapType(2);
            }
        }
    }

    public TrackDetailChoiceDialogListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
