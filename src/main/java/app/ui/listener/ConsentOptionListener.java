/*
 * Handles a pick from the settings list shown for a trip that has consent. Index 0 calls the view
 * model's refresh with the dialog and the trip's phone number, and index 1 asks the adapter for a
 * delete confirmation.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;

public final class ConsentOptionListener implements DialogInterface.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final AlertDialog dialog;
	public final TripInfo trip;
	
	public ConsentOptionListener(ListAdapter2 adapter, AlertDialog dialog, TripInfo trip) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.trip = trip;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		
		
		switch (which) {
			case 0://revoke consent
				adapter.viewModel.refresh(dialog, trip.phoneNumber);
				break;
			
			case 1: //delete consent/permission
				// Index 1 only opens a confirmation popup carrying a DeleteConsentListener, which
				// does the deletion; indexes other than 0 and 1 do nothing.
				adapter.showPopup(R.drawable.ic_info_outline_black_24dp,
				                 adapter.context.getString(R.string.sure_to_delete),
				                 new DeleteConsentListener(adapter, dialog, trip),
				                 true, adapter.context.getString(R.string.yes)
				);
		}
		
	}
}
