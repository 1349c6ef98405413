/*
 * Shows the trip list on the map screen: attaches a horizontal layout manager and the adapter to
 * the bottom list, plots the items on the map, then swaps the empty state for the list and closes
 * the loading dialog.
 */
package app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.remote.AppUtils;

public final class ShowListRunnable implements Runnable {
	public final  MapFragment mapFragment;
	public final  List items;

	public ShowListRunnable(MapFragment mapFragment, List items) {
		this.mapFragment = mapFragment;
		this.items = items;
	}

	@Override
	public final void run() {
		// The strip scrolls horizontally. The fragment keeps this manager so
		// other code can reach it.
		mapFragment.layoutManager = new LinearLayoutManager(mapFragment.context, LinearLayoutManager.HORIZONTAL, false);
		mapFragment.bottomList.setLayoutManager(mapFragment.layoutManager);
		mapFragment.bottomList.setAdapter(mapFragment.bottomAdapter);
		// Plotting uses the same items list given to this runnable, so the map and the list show
		// the same set.
		mapFragment.prepareMap(mapFragment.googleMap, items);
		mapFragment.bottomList.setVisibility(View.VISIBLE);
		mapFragment.emptyStateView.setVisibility(View.GONE);
		// The dialog is closed through the static field in AppUtils, after the list is visible.
		AppUtils.loadingDialog.dismiss();
	}
}
