/*
 * Reacts to each new trip list. A non-empty list goes to MapAdapterRunnable on a background thread
 * to build the bottom list. A null or empty one hides the list and shows the empty-state view.
 */
package app.ui.home;

import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TripListObserver implements Observer {
    public final MapFragment mapFragment;

    public TripListObserver(final MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onChanged(final Object value) {
        List trips = (List) value;
        if (trips != null && trips.size() > 0) {
            AsyncTask.execute(new MapAdapterRunnable(mapFragment, trips));
        } else {
            mapFragment.bottomList.setVisibility(View.GONE);
            mapFragment.emptyStateView.setVisibility(View.VISIBLE);
        }
    }
}
