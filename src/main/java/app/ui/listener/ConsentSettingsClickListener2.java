package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;

import java.util.Objects;

/**
 * Opens an options list for a row from the consent popup. hasConcent picks both the string array
 * and the listener that reads the pick. The array order must match each listener's index handling.
 */
public final class ConsentSettingsClickListener2 implements View.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final boolean hasConcent;
    public final AlertDialog dialog;

    public ConsentSettingsClickListener2(MapRvAdapter2 adapter, boolean hasConcent, AlertDialog dialog) {
        this.adapter = adapter;
        this.hasConcent = hasConcent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(adapter.context.getString(R.string.choose_an_option));
        // With consent, the list has 2 entries: change consent and delete.
        if (hasConcent) {
            builder.setItems(adapter.context.getResources().getStringArray(R.array.arr_concent_settings), new ConcentSettingsListener(adapter, dialog));
        } else {
            // Without consent, the list has 4 entries: resend, change, delete and share link. The
            // consent popup dialog is passed to the listener, not this list dialog.
            builder.setItems(adapter.context.getResources().getStringArray(R.array.arr_non_concent_settings), new MapOptionsClickListener(adapter, dialog));
        }
        builder.create().show();
    }
}
