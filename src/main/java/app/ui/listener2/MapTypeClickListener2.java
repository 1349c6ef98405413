/*
 * Shows a dialog listing the map types from a string array when the view is tapped, and hands the
 * user's pick to MapTypeDialogListener2.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class MapTypeClickListener2 implements View.OnClickListener {
    public final TrackDetailActivity activity;

    public MapTypeClickListener2(TrackDetailActivity trackDetailActivity) {
        this.activity = trackDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle(activity.getString(R.string.choose_map_type));
        // The chosen position reaches MapTypeDialogListener2 as its item index, which maps 0, 1
        // and 2 to fixed types, so this array must list them in that order.
        builder.setItems(activity.context.getResources().getStringArray(R.array.arr_map_types), new MapTypeDialogListener2(activity));
        builder.create().show();
    }
}
