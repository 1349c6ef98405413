package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.adapter.MapRvAdapter2;

/**
 * Confirm button for deleting a trip from the non-consent options. It asks the viewModel to delete
 * adapter.currentItem's trip, with no loading dialog shown first.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final AlertDialog dialog;

    public DeleteConfirmListener(MapRvAdapter2 adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        adapter.viewModel.deleteItem(dialog, adapter.currentItem.tripId);
    }
}
