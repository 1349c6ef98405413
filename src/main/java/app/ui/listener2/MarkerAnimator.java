/*
 * Animates a marker along the recorded track points of TrackDetailHistoryActivity by re-posting
 * itself on a handler. Each run places the marker between the activity's fromLatLng and toLatLng.
 * When a leg ends, it asks the activity to animate the leg that follows.
 */
package app.ui.listener2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.mivatix.app.ui.activity.TrackDetailHistoryActivity;
import app.model.LocationRecord;

public class MarkerAnimator implements Runnable {
    public final TrackDetailHistoryActivity activity;
    public final Handler handler;
    public final Interpolator interpolator;
    public final Marker marker;
    public final long startTime;

    public MarkerAnimator(TrackDetailHistoryActivity trackDetailHistoryActivity, long startTime, Interpolator interpolator, Marker marker, Handler handler) {
        this.activity = trackDetailHistoryActivity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Moves the marker from the previous point towards the next one over three seconds
        float elapsed = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 3000.0f;
        float interpolation = this.interpolator.getInterpolation(elapsed);
        double fraction = interpolation;
        // The position is a straight blend of latitude and longitude: a fraction of 0.5 puts the
        // marker halfway, and 1.0 puts it on toLatLng.
        LatLng latLng = new LatLng((fraction * this.activity.toLatLng.latitude) + ((1.0f - interpolation) * this.activity.fromLatLng.latitude), (fraction * this.activity.toLatLng.longitude) + ((1.0f - interpolation) * this.activity.fromLatLng.longitude));
        this.marker.setPosition(latLng);
        if (fraction < 1.0) {
            // The next frame runs about 30 ms later, until the interpolated fraction reaches 1.
            this.handler.postDelayed(this, 30);
        } else if (this.activity.pointIndex + 1 < this.activity.trackPoints.size()) {
            LocationRecord locationRecord = this.activity.trackPoints.get(this.activity.pointIndex + 1);
            this.activity.animating = Boolean.FALSE;
            // The leg just finished becomes the start of the next one, and the point index moves
            // forward by one. On the last point nothing is posted, so the animation stops.
            activity.animateMarker(this.marker, activity.toLatLng, new LatLng(locationRecord.latitude, locationRecord.longitude), this.activity.pointIndex + 1);
        }
    }
}
