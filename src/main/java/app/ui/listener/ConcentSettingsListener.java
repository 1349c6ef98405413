/*
 * Handles a pick from the options list that ConsentSettingsClickListener2 shows for a row that has
 * consent. Item 0 asks the viewModel to refresh using the current item's phone number. Item 1
 * opens a confirmation popup, and ConsentConfirmListener then does the delete. The dialog passed
 * in is the consent popup from ConsentPopupListener2, and it is handed on to the viewModel or the
 * confirm listener.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;

import java.util.Objects;

public final class ConcentSettingsListener implements DialogInterface.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final AlertDialog dialog;

    public ConcentSettingsListener(MapRvAdapter2 adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(adapter);
        // Options: 0 change consent, 1 delete
        if (which != 0) {
            if (which == 1) {
                adapter.showPopupDialog(R.drawable.ic_info_outline_black_24dp, adapter.context.getString(R.string.sure_to_delete), new ConsentConfirmListener(adapter, dialog), true, adapter.context.getString(R.string.yes));
            }
        } else {
            // The item comes from adapter.currentItem, which MapTripClickListener sets when a row
            // is clicked.
            adapter.viewModel.refresh(dialog, adapter.currentItem.phoneNumber);
        }
    }
}
