/*
 * Builds a new dialog on each click with the fragment's context, titled from choose_map_type.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.R;

/**
 * Opens a dialog listing the map types from R.array.arr_map_types; MapTypeDialogListener acts on
 * the choice.
 */
public final class MapTypeClickListener implements android.view.View.OnClickListener {
    public final MapFragment mapFragment;

    public MapTypeClickListener(final MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mapFragment.context);
        builder.setTitle(R.string.choose_map_type);
        // The items follow the array's order, so the index passed to MapTypeDialogListener is the
        // tapped entry's array position.
        builder.setItems(mapFragment.context.getResources().getStringArray(R.array.arr_map_types), new MapTypeDialogListener(mapFragment));
        builder.create().show();
    }
}
