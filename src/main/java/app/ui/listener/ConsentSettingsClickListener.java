/*
 * Opens a titled option list for a trip and picks both entries and handler from the concent flag:
 * the consent settings array with ConsentOptionListener, or the non-consent array with
 * ConsentNonConsentOptionListener. Both handlers get the same adapter, dialog and trip and act on
 * the clicked index, so each array's order must match its handler's cases.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;

public final class ConsentSettingsClickListener implements View.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final boolean concent;
	public final AlertDialog dialog;
	public final TripInfo trip;
	
	public ConsentSettingsClickListener(ListAdapter2 adapter, boolean concent, AlertDialog dialog, TripInfo trip) {
		this.adapter = adapter;
		this.concent = concent;
		this.dialog = dialog;
		this.trip = trip;
	}
	
	@Override
	public final void onClick(View v) {
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setTitle(R.string.choose_an_option);
		String[] items;
		if(concent) {
			items = adapter.context.getResources().getStringArray(R.array.arr_concent_settings);
			
			builder.setItems(items, new ConsentOptionListener(adapter, dialog, trip));
		}
		else {
			items = adapter.context.getResources().getStringArray(R.array.arr_non_concent_settings);
			
			builder.setItems(items, new ConsentNonConsentOptionListener(adapter, dialog, trip));
		}
		
		builder.create().show();

	}
}
