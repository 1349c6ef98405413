/*
 * Opens a list dialog of map types, titled from resources, whose items come from the arr_map_types
 * string array. The picked index goes to a TrackDetailChoiceDialogListener bound to the same
 * activity.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class MapTypeDialogClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle(activity.getString(R.string.choose_map_type));
        // The item order in the array decides which index the choice listener receives, so the
        // array and the listener must stay in step.
        builder.setItems(activity.activity.getResources().getStringArray(R.array.arr_map_types), new TrackDetailChoiceDialogListener(activity));
        builder.create().show();
    }

    public MapTypeDialogClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
