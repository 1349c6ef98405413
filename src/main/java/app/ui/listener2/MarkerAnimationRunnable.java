/*
 * Moves a map marker from activity.animFrom to activity.animTo over about three seconds, reposting
 * itself on the given Handler until the interpolated fraction reaches 1. When a segment ends and
 * another recorded point follows activity.pointIndex in activity.points, it calls
 * activity.animateMarker for the next segment, so the marker steps through the track one segment
 * at a time.
 */
package app.ui.listener2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import app.model.LocationRecord;

public class MarkerAnimationRunnable implements Runnable {
    public final Marker marker;
    public final Handler handler;
    public final TrackDetailActivity activity;
    public final Interpolator interpolator;
    public final long startTime;

    public MarkerAnimationRunnable(TrackDetailActivity activity, long startTime, Interpolator interpolator,
                                   Marker marker, Handler handler) {
        this.activity = activity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Elapsed time is scaled to a 3000 ms span: 1500 ms gives 0.5 before the interpolator
        // reshapes it.
        float t = interpolator.getInterpolation((float) elapsed
                / 3000);
        // Linear blend: t = 0 gives animFrom, t = 1 gives animTo; both endpoints are re-read from
        // the activity on each frame.
        double lng = t * activity.animTo.longitude + (1 - t)
                * activity.animFrom.longitude;
        double lat = t * activity.animTo.latitude + (1 - t)
                * activity.animFrom.latitude;
        marker.setPosition(new LatLng(lat, lng));

        if (t < 1.0) {
            // Post again 30ms later.
            handler.postDelayed(this, 30);
        } else {
            // Stops once the last point is reached, ending the chain there.
            if (activity.pointIndex + 1 < activity.points.size()) {
                LocationRecord rec = activity.points.get(activity.pointIndex + 1);
                LatLng endLatLng = new LatLng(rec.latitude, rec.longitude);
                activity.animating = false;
                activity.animateMarker(marker, activity.animTo, endLatLng, activity.pointIndex + 1);
            }
        }
    }
}
