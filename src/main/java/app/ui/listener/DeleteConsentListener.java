package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import app.model.TripInfo;
import app.remote.AppUtils;
import in.mivatix.app.adapter.ListAdapter2;

/**
 * Confirm handler that deletes the consent record for one trip.
 */
public final class DeleteConsentListener implements View.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final AlertDialog dialog;
	public final TripInfo trip;
	
	public DeleteConsentListener(ListAdapter2 adapter, AlertDialog dialog, TripInfo trip) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.trip = trip;
	}
	
	@Override
	public final void onClick(View v) {
		// The loading dialog is shown before the request; the view model hides it once deletion
		// completes.
		AppUtils.showLoadingDialog(adapter.context);
		// Deletion is keyed by the trip id, not the phone number.
		adapter.viewModel.deleteItem(dialog, trip.tripId);
	}
}
