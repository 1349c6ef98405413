package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import app.model.TripInfo;
import in.mivatix.app.adapter.ListAdapter2;

/**
 * Click handler that asks the adapter's view model to resend consent to the trip's phone number.
 */
public final class ResendConsentListener implements View.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final AlertDialog dialog;
	public final TripInfo trip;
	
	public ResendConsentListener(ListAdapter2 adapter, AlertDialog dialog, TripInfo trip) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.trip = trip;
	}
	
	@Override
	public final void onClick(View v) {
		// The dialog is passed along so the view model can close it when the request finishes.
		adapter.viewModel.resendConsentSms(dialog, trip.phoneNumber);
	}
}
