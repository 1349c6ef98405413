/*
 * Filters the map list adapter on each search query change, keeping allItems entries whose
 * toString contains the query, ignoring case. It then replaces items, sets viewMoreClicked, and
 * redraws.
 */
package app.ui.listener;

import in.mivatix.app.adapter.MapRvAdapter2;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class MapSearchObserver implements Observer {
	
	public final MapRvAdapter2 adapter;
	
	public MapSearchObserver(MapRvAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onChanged(Object s) {
		
		String query = (String) s;
		
		ArrayList searchedTrips = new ArrayList<>();
		for (int x = 0; x < adapter.allItems.size(); x++) {
			if (adapter.allItems.get(x).toString().toLowerCase().contains(query.toLowerCase())) {
				searchedTrips.add(adapter.allItems.get(x));
			}
		}
		
		adapter.items = searchedTrips;
		// viewMoreClicked is set to true on every search, including an empty query.
		adapter.viewMoreClicked = true;
		adapter.notifyDataSetChanged();
	}
}
