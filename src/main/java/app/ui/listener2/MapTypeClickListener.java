/*
 * Opens a chooser of map types when the map-type button is clicked. The items come from the
 * arr_map_types string array, and a MapTypeDialogListener bound to the same activity applies the
 * pick by list position. The array's order must therefore match the positions that listener
 * expects.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailHistoryActivity;

import java.util.Objects;

// Map type click listener for gMapTypeButton.
public final class MapTypeClickListener implements View.OnClickListener {
    public final TrackDetailHistoryActivity activity;

    public MapTypeClickListener(TrackDetailHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        final AlertDialog.Builder mapChoiceDialog = new AlertDialog.Builder(activity.context);
        mapChoiceDialog.setTitle(activity.context.getString(R.string.choose_map_type));
        final MapTypeDialogListener listener = new MapTypeDialogListener(activity);
        mapChoiceDialog.setItems(activity.context.getResources().getStringArray(R.array.arr_map_types), listener);
        mapChoiceDialog.create().show();
    }
}
