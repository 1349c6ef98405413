/*
 * Runnable that stores the trip's last known position as the activity's current point and adds it
 * to the bounds builder when the trip has one. It then always calls moveCameraToCurrent.
 */
package app.ui.listener2;

import com.google.android.gms.maps.model.LatLng;

import app.model.TripInfo;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class TrackLocationUpdateTask implements Runnable {
    public final TrackDetailActivity activity;

    public TrackLocationUpdateTask(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TripInfo tripInfo = activity.trip;
        // Without a trip or a last longitude, currentLatLng keeps its earlier value and the camera
        // call below still runs.
        if (tripInfo != null && tripInfo.getLastLongitude() != null) {
            LatLng latLng = new LatLng(activity.trip.getLastLongitude(), activity.trip.getLastLatitude());
            activity.currentLatLng = latLng;
            activity.boundsBuilder.include(latLng);
        }
        activity.moveCameraToCurrent();
    }
}
