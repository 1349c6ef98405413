/*
 * Opens the phone dialer prefilled with the phone number of the trip at a stored position in the
 * adapter's shown items.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.TripInfo;
import in.mivatix.app.adapter.ListAdapter2;

public final class DialPhoneClickListener implements View.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final int position;
	
	public DialPhoneClickListener(ListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		
		// The trip is looked up at click time in adapter.items, which the search observers
		// replace, so position must still index the current list.
		TripInfo item = adapter.items.get(position);
		
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.phoneNumber));
		adapter.context.startActivity(dial);
	}
}
