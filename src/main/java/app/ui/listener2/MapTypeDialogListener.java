package app.ui.listener2;

import android.content.DialogInterface;

import in.mivatix.app.ui.activity.TrackDetailHistoryActivity;

// DialogInterface.OnClickListener for binding to map type choice dialog.
public final class MapTypeDialogListener implements DialogInterface.OnClickListener {
    public final TrackDetailHistoryActivity activity;

    public MapTypeDialogListener(TrackDetailHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {

        // Does nothing while the map is not ready.
        if (this.activity.googleMap != null) {
            // Dialog positions 0 to 2 map to types 1 to 3. Any other position is ignored.
            switch (item) {
                case 0:
                    this.activity.googleMap.setMapType(1);
                    return;
                case 1:
                    this.activity.googleMap.setMapType(2);
                    return;
                case 2:
                    this.activity.googleMap.setMapType(3);
                    return;
                default:
                    return;
            }
        }
    }
}
