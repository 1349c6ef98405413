/*
 * Moves a map marker smoothly from the activity's fromPosition to its toPosition over about three
 * seconds, re-posting itself every 30 ms on the given handler. Each frame turns elapsed time into
 * a fraction t through the interpolator. When t reaches 1, it calls activity.animateMarker with
 * the next index, so the marker walks the route point by point.
 */
package app.ui.listener2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import app.model.LocationRecord;

public class MarkerAnimationRunnable2 implements Runnable {
    public final TrackDetailActivityNew activity;
    public final long startTime;
    public final Interpolator interpolator;
    public final Marker marker;
    public final Handler handler;

    public MarkerAnimationRunnable2(TrackDetailActivityNew activity, long startTime, Interpolator interpolator, Marker marker, Handler handler) {
        this.activity = activity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - this.startTime;
        // Elapsed time is scaled over 3000 ms; for example, 1500 ms gives 0.5 before
        // interpolation.
        float t = this.interpolator.getInterpolation((float) elapsed / 3000);
        // Linear interpolation between the start and target positions
        double nextLatitude = (t * this.activity.toPosition.latitude) + ((1 - t) * this.activity.fromPosition.latitude);
        double nextLongitude = (t * this.activity.toPosition.longitude) + ((1 - t) * this.activity.fromPosition.longitude);
        LatLng nextPosition = new LatLng(nextLatitude, nextLongitude);

        marker.setPosition(nextPosition);
        if (t < 1.0) {
            handler.postDelayed(this, 30);
        } else {
            // The chain ends at the last point: with 5 points and pointIndex 4, the test 5 < 5
            // fails and no further leg starts.
            if (activity.pointIndex + 1 < activity.routePoints.size()) {
                LocationRecord nextPoint = activity.routePoints.get(activity.pointIndex + 1);
                final LatLng nextLatLng = new LatLng(nextPoint.latitude, nextPoint.longitude);
                activity.isAnimating = false;
                activity.animateMarker(marker, activity.toPosition, nextLatLng, activity.pointIndex + 1);
            }
        }
    }
}
