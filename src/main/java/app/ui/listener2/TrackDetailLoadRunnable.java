/*
 * Prepares the trip detail map. It posts a TrackLocationUpdater to the UI thread to aim the camera
 * at the trip's last position, then requests the trip history, which a TrackLoadCallback receives
 * together with the given GoogleMap.
 */
package app.ui.listener2;

import com.google.android.gms.maps.GoogleMap;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TrackDetailLoadRunnable implements Runnable {
    public final TrackDetailActivityNew activity;
    public final GoogleMap googleMap;

    @Override
    public final void run() {
        activity.runOnUiThread(new TrackLocationUpdater(activity));
        activity.apiClient.fetchTripHistory(activity.trip, new TrackLoadCallback(activity, googleMap));
    }

    public TrackDetailLoadRunnable(TrackDetailActivityNew activity, GoogleMap googleMap) {
        this.activity = activity;
        this.googleMap = googleMap;
    }
}
