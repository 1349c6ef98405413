/*
 * Filters a list adapter each time the search query changes. It keeps the items in allItems whose
 * toString contains the query, ignoring case, then swaps them into items and redraws.
 */
package app.ui.listener;

import in.mivatix.app.adapter.ListAdapter2;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class ListSearchObserver implements Observer {
	
	public final ListAdapter2 adapter;
	
	public ListSearchObserver(ListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onChanged(Object s) {
		
		String query = (String) s;
		
		ArrayList tempList = new ArrayList<>();
		for (int x = 0; x < adapter.allItems.size(); x++) {
			// An empty query matches every item, which restores the full list.
			if(adapter.allItems.get(x).toString().toLowerCase().contains(query.toLowerCase())) {
				tempList.add(adapter.allItems.get(x));
			}
		}
		adapter.items = tempList;
		adapter.notifyDataSetChanged();
	}
}
