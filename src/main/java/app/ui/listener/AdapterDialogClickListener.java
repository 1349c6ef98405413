/*
 * Click handler for one trip row in a ListAdapter2 list. It keeps the TripInfo it was built with
 * and, on click, asks the adapter's viewModel to delete that trip by its tripId, passing the
 * dialog along with it.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import app.model.TripInfo;
import in.mivatix.app.adapter.ListAdapter2;

public final class AdapterDialogClickListener implements View.OnClickListener {
    public final ListAdapter2 adapter;
    public final AlertDialog dialog;
    public final TripInfo item;

    /**
     * The item is fixed when the listener is built, so a click always deletes that trip.
     */
    public AdapterDialogClickListener(ListAdapter2 adapter, AlertDialog dialog, TripInfo item) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.viewModel.deleteItem(dialog, item.tripId);
    }
}
