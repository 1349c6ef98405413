/*
 * Renders a trip's recorded track on TrackDetailActivity's map from the location response: each
 * point becomes a pin and a polyline vertex, and the last one also gets a truck marker. It then
 * requests the trip's stops through TripStopsCallback, adds origin and destination markers, starts
 * the marker animation over the first two points and, if any point was valid, fits the camera to
 * the collected bounds and draws the blue line. It works through shared fields on the activity
 * (points, boundsBuilder, currentLatLng, selectedPoint, firstLoad), mutating them in place.
 */
package app.ui.listener2;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.LocationRecord;
import app.remote.AppUtils;
import app.remote.ResponseCallback;
import app.ui.listener.TripInfoWindowAdapter;

public class TrackDetailLoadCallback implements ResponseCallback {
    public final TrackDetailActivity activity;
    public final GoogleMap map;

    public TrackDetailLoadCallback(TrackDetailActivity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onSuccess(JSONObject result) {

        // Clearing first keeps a repeated load from appending the same points again.
        activity.points.clear();
        // Without fine-location permission it requests it with code 404 and leaves the my-location
        // layer off for this pass.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            activity.map.setMyLocationEnabled(true);
            activity.map.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 404);
        }

        PolylineOptions options = new PolylineOptions();
        options.width(5);
        options.color(Color.BLUE);
        // The response is an object keyed by index strings, "0" to length-1, each value holding
        // one point's JSON; with keys "0" and "1" the loop parses two points.
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject obj = new JSONObject(result.getString(String.valueOf(i)));
                activity.selectedPoint = new LocationRecord();
                activity.selectedPoint = activity.gson.fromJson(String.valueOf(obj), LocationRecord.class);

                // Points missing latitude or longitude are skipped, so firstLoad becomes true only
                // if at least one point has both.
                if (activity.selectedPoint != null && activity.selectedPoint.latitude != null &&
                        activity.selectedPoint.longitude != null) {
                    activity.points.add(activity.selectedPoint);
                    activity.currentLatLng = new LatLng(activity.selectedPoint.latitude, activity.selectedPoint.longitude);
                    activity.boundsBuilder.include(activity.currentLatLng);
                    activity.firstLoad = true;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(activity.currentLatLng);
                    markerOptions.title(activity.selectedPoint.timeRecorded + "\n" + "\n" +
                            "Phone number:" + "\n" + activity.selectedPoint.phoneNumber + "\n");
                    markerOptions.snippet(activity.selectedPoint.location);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    options.add(activity.currentLatLng);
                    activity.map.setInfoWindowAdapter(new TripInfoWindowAdapter(activity
                            .context));
                    activity.map.addMarker(markerOptions).showInfoWindow();
                    // The last point additionally gets the truck marker
                    if (i == result.length() - 1) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position(activity.currentLatLng);
                        markerOptions.title(activity.selectedPoint.timeRecorded + "\n" + "\n" +
                                "Phone number:" + "\n" + activity.selectedPoint.phoneNumber + "\n");
                        markerOptions.snippet(activity.selectedPoint.location);
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.truck));
                        activity.map.setInfoWindowAdapter(new TripInfoWindowAdapter(activity
                                .context));
                        activity.map.addMarker(markerOptions).showInfoWindow();

                    }
                }

            } catch (JSONException e) {
                // A malformed entry only ends that iteration; the loop goes on with the next
                // index.
                e.printStackTrace();
                AppUtils.dismissLoadingDialog();

            }
        }

        // The stops request runs asynchronously, so its markers may arrive after the rest of this
        // method has drawn.
        activity.apiClient.updateLastStops(activity.trip, new TripStopsCallback(activity, activity.map));
        if (activity.trip.origin != null && activity.trip.origin.getLongitude() != null) {
            if (activity.trip.origin != null) {
                // The longitude getter fills the latitude slot, matching how trip positions are
                // read in EmergencyMapReadyCallback.
                activity.currentLatLng = new LatLng(activity.trip.origin.getLongitude(),
                        activity.trip.origin.getLatitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(activity.currentLatLng);
                markerOptions.title(activity.trip.getOriginAddress());
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.origin_map_marker));
                // This title replaces the one set two lines above.
                markerOptions.title("Origin: " + activity.trip.getOriginAddress());
                map.addMarker(markerOptions);
                activity.boundsBuilder.include(activity.currentLatLng);

                activity.currentLatLng = new LatLng(activity.trip.destination.getLongitude(),
                        activity.trip.destination.getLatitude());
                markerOptions = new MarkerOptions();
                markerOptions.position(activity.currentLatLng);
                markerOptions.title(activity.trip.getDestinationAddress());
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_map_marker));
                markerOptions.title("Destination: " + activity.trip.getDestinationAddress());
                map.addMarker(markerOptions);
                activity.boundsBuilder.include(activity.currentLatLng);
            }
        }
        if (activity.points != null && activity.points.size() > 0) {
            activity.startPoint = new LocationRecord();
            activity.startPoint = activity.points.get(0);
            activity.startLatLng = new LatLng(activity.startPoint.latitude,
                    activity.startPoint.longitude);

            activity.endPoint = new LocationRecord();
            try {
                // With a single point, get(1) throws and the catch below skips the animated marker
                // entirely.
                activity.endPoint = activity.points.get(1);
                activity.endLatLng = new LatLng(activity.endPoint.latitude,
                        activity.endPoint.longitude);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(activity.startLatLng);
                activity.animatedMarker = activity.map.addMarker(markerOptions);
                activity.animatedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.person_marker));

                // Animation starts at pointIndex; MarkerAnimationRunnable then moves on through
                // pointIndex + 1 until the last point.
                activity.animateMarker(activity.animatedMarker, activity.startLatLng,
                        activity.endLatLng, activity.pointIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // firstLoad is set in the loop right after an include, so the builder has a point to build
        // from; the padding is 10 pixels.
        if (activity.firstLoad) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(activity.boundsBuilder.build(), 10);
            map.animateCamera(cu);
            map.addPolyline(options);
        }

        // Dismissed here on success and in onError, so the dialog closes whichever callback runs.
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String error) {
        AppUtils.dismissLoadingDialog();
        // Errors leave the map untouched and only show a short network toast.
        Toast.makeText(activity, activity.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
    }
}
