/*
 * Filters the trip adapter each time the search query changes. It keeps the allItems entries whose
 * toString contains the query, ignoring case, then replaces items and redraws.
 */
package app.ui.listener;

import in.mivatix.app.adapter.TripAdapter;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class TripSearchObserver implements Observer {
	
	public final TripAdapter adapter;
	
	public TripSearchObserver(TripAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onChanged(Object s) {
		
		String query = (String) s;
		
		ArrayList searchedTrips = new ArrayList<>();
		for (int x = 0; x < adapter.allItems.size(); x++) {
			// Both sides are lowercased, so "ab" matches "xABy"; an empty query keeps every trip.
			if (adapter.allItems.get(x).toString().toLowerCase().contains(query.toLowerCase())) {
				searchedTrips.add(adapter.allItems.get(x));
			}
		}
		
		adapter.items = searchedTrips;
		adapter.notifyDataSetChanged();
		
	}
}
