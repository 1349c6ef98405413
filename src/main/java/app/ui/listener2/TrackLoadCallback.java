/*
 * Builds the newer trip detail map from the server's location history. The response holds points
 * under the keys "0", "1", and so on. Each point is parsed with Gson into a LocationRecord, stored
 * in routePoints, marked with a pin, added to a blue polyline and to the camera bounds, and the
 * last point also gets a truck marker. The method then requests the trip's stops through
 * StopDataCallback, adds origin and destination terminal markers, and starts the animated tracking
 * marker from the first two points. Finally it fits the camera to all included positions and hides
 * the loading dialog.
 */
package app.ui.listener2;

import android.Manifest;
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
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.LocationRecord;
import app.model.TripSummary;
import app.remote.AppUtils;
import app.remote.ResponseCallback;
import app.ui.listener.TripInfoWindowAdapter;

/**
 * The type Track load callback.
 */
public class TrackLoadCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;
    public final GoogleMap map;

    /**
     * Instantiates a new Track load callback.
     *
     * @param activity the activity
     * @param map      the map
     */
    public TrackLoadCallback(TrackDetailActivityNew activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onSuccess(JSONObject jsonData) {
        // Cleared first so a repeated load replaces, rather than appends to, the route that
        // MarkerAnimationRunnable2 walks.
        activity.routePoints.clear();
        // With location permission granted, the my-location layer and button are enabled;
        // otherwise permission is requested with code 404 and the route is still drawn.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.googleMap.setMyLocationEnabled(true);
            activity.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 404);
        }
        // The polyline gains a vertex inside the loop but is added to the map only at the end,
        // once every valid point is in it.
        final PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(5.0F);
        polylineOptions.color(Color.BLUE);
        // Keys are read as the strings "0" to length-1, so consecutive numeric keys are assumed; a
        // missing key throws JSONException, which skips only that index.
        for (int i = 0; i < jsonData.length(); i++) {
            try {
                final JSONObject jsonObject = new JSONObject(jsonData.getString(String.valueOf(i)));
                activity.selectedPoint = new LocationRecord();
                activity.selectedPoint = activity.gson.fromJson(String.valueOf(jsonObject), LocationRecord.class);
                // Points without latitude or longitude are skipped entirely: they get no marker,
                // no polyline vertex and no bounds entry.
                if (activity.selectedPoint != null && activity.selectedPoint.latitude != null && activity.selectedPoint.longitude != null) {
                    activity.routePoints.add(activity.selectedPoint);
                    activity.cameraTarget = new LatLng(activity.selectedPoint.latitude, activity.selectedPoint.longitude);
                    activity.boundsBuilder.include(activity.cameraTarget);
                    // isRunning marks that at least one valid point was found; only then are the
                    // camera fitted and the polyline drawn below.
                    activity.isRunning = true;
                    final MarkerOptions markerOne = new MarkerOptions();
                    markerOne.position(activity.cameraTarget);
                    // As in StopDataCallback, a null or empty trip name is shown as an empty
                    // string in the snippet.
                    if (activity.trip.name == null) {
                        activity.tripSummary = new TripSummary("", activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Location", "", "");
                        markerOne.snippet(activity.tripSummary.toJson());
                    } else if (!activity.trip.name.equals("")) {
                        activity.tripSummary = new TripSummary(activity.trip.name, activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Location", "", "");
                        markerOne.snippet(activity.tripSummary.toJson());
                    } else {
                        activity.tripSummary = new TripSummary("", activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Location", "", "");
                        markerOne.snippet(activity.tripSummary.toJson());
                    }
                    markerOne.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    final LatLng latLng = activity.cameraTarget;
                    polylineOptions.add(latLng);
                    // The adapter is set again for each point; showInfoWindow opens each new
                    // marker's window, and since the map shows one at a time, the last one added
                    // stays open.
                    activity.googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(activity.context));
                    activity.googleMap.addMarker(markerOne).showInfoWindow();
                    // The final index gets a second, truck marker at the same position: for 10
                    // keys that is i == 9, and only if that entry parsed with coordinates.
                    if (i == jsonData.length() - 1) {
                        activity.tripSummary = new TripSummary(activity.trip.name, activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Last Location", "", "");
                        markerOne.snippet(activity.tripSummary.toJson());
                        MarkerOptions markerTwo = new MarkerOptions();
                        markerTwo.position(activity.cameraTarget);
                        if (activity.trip.name == null) {
                            activity.tripSummary = new TripSummary("", activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Last Location", "", "");
                            markerTwo.snippet(activity.tripSummary.toJson());
                        } else if (!activity.trip.name.equals("")) {
                            activity.tripSummary = new TripSummary(activity.trip.name, activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Last Location", "", "");
                            markerTwo.snippet(activity.tripSummary.toJson());
                        } else {
                            activity.tripSummary = new TripSummary("", activity.trip.truckNumber, activity.trip.phoneNumber, activity.selectedPoint.location, activity.selectedPoint.timeRecorded, "Last Location", "", "");
                            markerTwo.snippet(activity.tripSummary.toJson());
                        }
                        markerTwo.icon(BitmapDescriptorFactory.fromResource(R.drawable.truck));
                        activity.googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(activity.context));
                        activity.googleMap.addMarker(markerTwo).showInfoWindow();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed entry hides the loading dialog, but the loop goes on with the next
                // index; the dialog is hidden again at the end.
                AppUtils.dismissLoadingDialog();
            }
        }
        // Stops are fetched in a separate request; their markers arrive later through
        // StopDataCallback, independently of the rest of this method.
        activity.apiClient.updateLastStops(activity.trip, new StopDataCallback(activity, activity.googleMap));
        // Terminal markers are added only when the trip has an origin with a longitude; both
        // terminals are also included in the camera bounds.
        if (activity.trip.origin != null && activity.trip.origin.getLongitude() != null) {
            activity.cameraTarget = new LatLng(activity.trip.origin.getLongitude(), activity.trip.origin.getLatitude());
            final MarkerOptions markerOne = new MarkerOptions();
            markerOne.position(activity.cameraTarget);
            markerOne.icon(BitmapDescriptorFactory.fromResource(R.drawable.origin_map_marker));
            activity.tripSummary = new TripSummary("", "", "", activity.trip.getOriginAddress(), "", "terminal", "", "");
            markerOne.snippet(activity.tripSummary.toJson());
            map.addMarker(markerOne);
            activity.boundsBuilder.include(activity.cameraTarget);
            activity.cameraTarget = new LatLng(activity.trip.destination.getLongitude(), activity.trip.destination.getLatitude());
            final MarkerOptions markerTwo = new MarkerOptions();
            markerTwo.position(activity.cameraTarget);
            markerTwo.icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_map_marker));
            activity.tripSummary = new TripSummary("", "", "", activity.trip.getDestinationAddress(), "", "terminal", "", "");
            markerTwo.snippet(activity.tripSummary.toJson());
            map.addMarker(markerTwo);
            activity.boundsBuilder.include(activity.cameraTarget);
        }
        // The tracking marker starts at the first route point and heads toward the second; with
        // one point, get(1) throws and is caught, so no tracking marker appears.
        if (activity.routePoints != null && activity.routePoints.size() > 0) {
            activity.startPoint = new LocationRecord();
            activity.startPoint = activity.routePoints.get(0);
            activity.lastLatLng = new LatLng(activity.startPoint.latitude, activity.startPoint.longitude);
            activity.endPoint = new LocationRecord();
            try {
                activity.endPoint = activity.routePoints.get(1);
                activity.nextLatLng = new LatLng(activity.endPoint.latitude, activity.endPoint.longitude);
                final MarkerOptions markerThree = new MarkerOptions();
                markerThree.position(activity.lastLatLng);
                activity.animatedMarker = activity.googleMap.addMarker(markerThree);
                activity.animatedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.person_marker));
                activity.tripSummary = new TripSummary("", "", "", "", "", "tracking", "", "");
                activity.animatedMarker.setSnippet(activity.tripSummary.toJson());
                // Hands off to animateMarker, which MarkerAnimationRunnable2 calls again with
                // pointIndex + 1 after each leg until the last route point.
                activity.animateMarker(activity.animatedMarker, activity.lastLatLng, activity.nextLatLng, activity.pointIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no valid point, neither the camera move nor the polyline happens, even if terminal
        // markers were added.
        if (activity.isRunning) {
            // The 10 is the padding, in pixels, around the bounds.
            final CameraUpdate up = CameraUpdateFactory.newLatLngBounds(activity.boundsBuilder.build(), 10);
            map.animateCamera(up);
            map.addPolyline(polylineOptions);
        }
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String error) {
        // Only the dialog is hidden and a network toast is shown; markers from an earlier load
        // stay on the map.
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, activity.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
    }
}
