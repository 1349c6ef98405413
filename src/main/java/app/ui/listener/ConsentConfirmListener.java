/*
 * Confirm button for deleting a trip from the consent settings. It shows a loading dialog, then
 * asks the viewModel to delete the trip of adapter.currentItem.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.adapter.MapRvAdapter2;

public final class ConsentConfirmListener implements View.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final AlertDialog dialog;

    public ConsentConfirmListener(MapRvAdapter2 adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The loading dialog is shown before the delete request starts.
        AppUtils.showLoadingDialog(adapter.context);
        adapter.viewModel.deleteItem(dialog, adapter.currentItem.tripId);
    }
}
