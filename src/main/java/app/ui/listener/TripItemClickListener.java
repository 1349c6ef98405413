/*
 * Decides what tapping a trip row does, based on its consent status and last-location status. The
 * result is a consent popup (with or without consent), a low-balance toast, or the track detail
 * screen with the trip passed as Gson JSON under "Trip".
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TripItemClickListener implements View.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final int position;
	public final TripInfo trip;
	
	public TripItemClickListener(ListAdapter2 adapter, int position, TripInfo trip) {
		this.adapter = adapter;
		this.position = position;
		this.trip = trip;
	}
	
	@Override
	public final void onClick(View v) {
		
		
		TripInfo item = adapter.items.get(position);
		// Checks run in order: status "None" shows the popup without consent; a PENDING last
		// location, or ALLOWED with address "None", shows it with consent; an empty last-location
		// status means low balance; anything else opens details.
		if (item.status.equals("None")) {
			adapter.showConsentPopup(trip, false);
		}
		else if(item.lastLoc.status.equals("PENDING") || (item.lastLoc.status.equals("ALLOWED") && trip.lastLoc.address.equals("None"))) {
			adapter.showConsentPopup(trip, true);
		}
		else if(item.lastLoc.status.equals("")) {
			Toast.makeText(adapter.context, adapter.context.getString(R.string.low_balance_pls_recharge_first), Toast.LENGTH_SHORT).show();
		}
		else {
			Intent intent = new Intent(adapter.context, TrackDetailActivityNew.class).putExtra("Trip", new Gson().toJson(trip));
			adapter.context.startActivity(intent);
		}
	}
}
