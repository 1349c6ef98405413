/*
 * Starts loading a trip's recorded history for the detail screen. It queues a loading indicator
 * onto the UI thread, then asks the API client for the trip's history, passing the result to a
 * TrackDetailLoadCallback that holds the given map.
 */
package app.ui.listener2;

import com.google.android.gms.maps.GoogleMap;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import app.remote.ApiClient;

// Trip loading Runnable.
public final class LoadTripRunnable implements Runnable {
    public final TrackDetailActivity activity;
    public final GoogleMap map;

    public LoadTripRunnable(TrackDetailActivity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final void run() {
        //Start Loading
        activity.runOnUiThread(new LoadingRunnable(activity));
        final ApiClient helper = activity.apiClient;
        final TrackDetailLoadCallback callback = new TrackDetailLoadCallback(activity, map);
        helper.fetchTripHistory(activity.trip, callback);
    }

}
