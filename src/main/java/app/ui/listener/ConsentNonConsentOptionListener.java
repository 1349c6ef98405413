/*
 * Handles a pick from the option list shown for a trip without consent, routing each list index to
 * a view-model request, a delete confirmation, or a share sheet. The indexes must follow the order
 * of the R.array.arr_non_concent_settings entries, which ConsentSettingsClickListener shows
 * alongside this listener. The adapter supplies the context, the view model and the popup helper,
 * and the trip supplies the phone number.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;

public final class ConsentNonConsentOptionListener implements DialogInterface.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final AlertDialog dialog;
	public final TripInfo trip;
	
	public ConsentNonConsentOptionListener(ListAdapter2 adapter, AlertDialog dialog, TripInfo trip) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.trip = trip;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		
		
		// Only indexes 0 to 3 have cases; any other index does nothing.
		switch (which) {
			
			case 0://resend consent
				adapter.viewModel.resendConsentSms(dialog, trip.phoneNumber);
				break;
			
			case 1: //revoke consent
				adapter.viewModel.refresh(dialog, trip.phoneNumber);
				break;
			
			case 2: //delete consent
				// Deletion is not run here: the adapter's popup is given an
				// AdapterDialogClickListener for this dialog and trip, so the actual delete waits
				// for the user to confirm.
				adapter.showPopup(R.drawable.ic_info_outline_black_24dp,
				                 adapter.context.getString(R.string.sure_to_delete),
				                 new AdapterDialogClickListener(adapter, dialog, trip),
				                 true, adapter.context.getString(R.string.yes)
				);
				break;
			
			case 3: //share concent sms
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT,
				                    "Hello,\nClick to send SMS for providing permission\n" +
						                    "अनुमति SMS भेजने के लिए यहाँ क्लिक करे \n" +
						                    "https://dashboard.sampleco.example/concent" +
						                    " \n" +
						                    "Then press Send\n" +
						                    "Team Sampleco"
				);
				sendIntent.setType("text/plain");
				
				// resolveActivity returns null when no installed app accepts plain-text
				// ACTION_SEND, so a toast is shown instead of calling startActivity, which would
				// throw ActivityNotFoundException.
				if(sendIntent.resolveActivity(adapter.context.getPackageManager()) != null) {
					adapter.context.startActivity(sendIntent);
				}
				else {
					Toast.makeText(adapter.context, adapter.context.getText(R.string.no_activity_present_to_share), Toast.LENGTH_LONG).show();
				}
				
				break;
		}
	}
}
