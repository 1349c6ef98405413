package app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.remote.AppUtils;

/**
 * Posted to run once the trip list is ready. It switches the bottom strip from the empty state to
 * a horizontal list and plots the items on the map.
 */
public final class ShowListRunnable implements Runnable {
	public final  MapFragment mapFragment;
	public final  List items;

	public ShowListRunnable(MapFragment mapFragment, List items) {
		this.mapFragment = mapFragment;
		this.items = items;
	}

	@Override
	public final void run() {
		MapFragment fragment = this.mapFragment;
		List list = this.items;
		// Orientation 0 makes the strip scroll horizontally. The fragment keeps this manager so
		// other code can reach it.
		fragment.layoutManager = new LinearLayoutManager(fragment.context, 0, false);
		fragment.bottomList.setLayoutManager(fragment.layoutManager);
		fragment.bottomList.setAdapter(fragment.bottomAdapter);
		fragment.prepareMap(fragment.googleMap, list);
		fragment.bottomList.setVisibility(View.VISIBLE);
		fragment.emptyStateView.setVisibility(View.GONE);
		// Dismissed last, so the loading dialog stays up until the list and map are in place.
		AppUtils.loadingDialog.dismiss();
	}
}
