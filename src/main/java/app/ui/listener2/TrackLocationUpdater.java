/*
 * Runs on the UI thread. It stores the trip's last known position as the camera target, adds it to
 * the activity's bounds builder, and then moves the camera.
 */
package app.ui.listener2;

import com.google.android.gms.maps.model.LatLng;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TrackLocationUpdater implements Runnable {
    public final TrackDetailActivityNew activity;

    @Override
    public final void run() {
        // With no trip or no last coordinate, the target and bounds keep their earlier values, and
        // the camera still moves to the earlier target.
        if (activity.trip != null && activity.trip.getLastLongitude() != null) {
            LatLng latlng = activity.cameraTarget = new LatLng(activity.trip.getLastLongitude(), activity.trip.getLastLatitude());
            activity.boundsBuilder.include(latlng);
        }
        activity.moveCameraToTarget();
    }


    public TrackLocationUpdater(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
