/*
 * Builds the map screen's bottom trip list adapter off the UI thread. For 11 trips it gets a
 * 10-item sublist and the flag true; for 10 or fewer it gets the full list and false.
 */
package app.ui.home;

import in.mivatix.app.adapter.MapRvAdapter2;

import java.util.List;

public final class MapAdapterRunnable implements Runnable {
    public final MapFragment mapFragment;
    public final List trips;

    public MapAdapterRunnable(final MapFragment mapFragment, final List trips) {
        this.mapFragment = mapFragment;
        this.trips = trips;
    }

    @Override
    public final void run() {
        // Only the first ten trips are shown on the map list
        mapFragment.bottomAdapter = trips.size() > 10 ? new MapRvAdapter2(trips.subList(0, 10), true) : new MapRvAdapter2(trips, false);
        // If the fragment is detached, the adapter is assigned but ShowListRunnable is never
        // posted.
        if (mapFragment.getActivity() != null) {
            mapFragment.getActivity().runOnUiThread(new ShowListRunnable(mapFragment, trips));
        }
    }
}
