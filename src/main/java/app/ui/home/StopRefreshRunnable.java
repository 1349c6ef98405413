/*
 * Stops the swipe-refresh spinner of the callback's TripListFragment. TripsLoadRunnable posts it
 * to the UI thread after storing trips, and a null refreshLayout field is skipped.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.home.TripListFragment.TripListCallback;

public final class
StopRefreshRunnable implements Runnable {

    public final TripListCallback callback;

    public StopRefreshRunnable(
            TripListCallback
            callback) {

        this.callback = callback;
    }

    @
            Override
    public
    void run() {

        SwipeRefreshLayout
                refreshLayout =
                callback
                        .fragment
                        .refreshLayout;

        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }
}
