/*
 * Applies the map type picked in the chooser dialog to the history screen's map. It maps the
 * chosen list position to a GoogleMap type constant. If the map is still null, the choice is
 * dropped with no effect.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;

import in.mivatix.app.ui.activity.TrackDetailHistoryActivity;

// DialogInterface.OnClickListener for binding to map type choice dialog.
public final class MapTypeDialogListener implements DialogInterface.OnClickListener {
    public final TrackDetailHistoryActivity activity;

    public MapTypeDialogListener(TrackDetailHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {

        // The dialog can be answered while googleMap is still null; this check keeps the pick from
        // throwing and simply ignores it.
        if (this.activity.googleMap != null) {
            // Dialog positions 0 to 2 pick the normal, satellite and terrain types. Any other position is
            // ignored.
            switch (item) {
                case 0:
                    this.activity.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    return;
                case 1:
                    this.activity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    return;
                case 2:
                    this.activity.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    return;
                default:
                    return;
            }
        }
    }
}
