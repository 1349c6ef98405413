package app.ui.listener2;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.LocationRecord;
import app.remote.AppUtils;
import app.remote.ResponseCallback;
import app.ui.listener.TripInfoWindowAdapter;

/**
 * Handles the track response: rebuilds the point list, draws a marker per valid point and the
 * polyline, adds origin/destination and stops, then fits the camera.
 */
public class TrackDetailLoadCallback implements ResponseCallback {
    public final TrackDetailActivity activity;
    public final d.h.a.b.i.b_2 map;

    public TrackDetailLoadCallback(TrackDetailActivity activity, d.h.a.b.i.b_2 map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onSuccess(JSONObject result) {

        // Cleared first so a reload does not append to points from the previous response.
        activity.points.clear();
        if (b.i.c.a_2.a(activity, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            activity.map.g(true);
            activity.map.d().a(true);
        } else {
            // The request code 404 identifies this permission request in the activity's result
            // callback.
            b.i.b.a_2.d(activity,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 404);
        }

        d.h.a.b.i.h.j_2 options = new d.h.a.b.i.h.j_2();
        options.c = 5;
        options.d_5 = Color.BLUE;
        // The result is keyed by stringified indices "0", "1", ... up to length()-1, so the loop
        // reads keys rather than an array.
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject obj = new JSONObject(result.getString(String.valueOf(i)));
                activity.unusedPoint = new LocationRecord();
                activity.unusedPoint = activity.gson.b(String.valueOf(obj), LocationRecord.class);

                // Points lacking a coordinate are skipped entirely and never reach the list,
                // bounds or polyline.
                if (activity.unusedPoint != null && activity.unusedPoint.latitude != null &&
                        activity.unusedPoint.longitude != null) {
                    activity.points.add(activity.unusedPoint);
                    activity.currentLatLng = new LatLng(activity.unusedPoint.latitude, activity.unusedPoint.longitude);
                    activity.boundsBuilder.b(activity.currentLatLng);
                    // Set only when at least one valid point was added; it gates the camera move
                    // and polyline drawing below.
                    activity.firstLoad = true;
                    d.h.a.b.i.h.e_2 markerOptions = new d.h.a.b.i.h.e_2();
                    markerOptions.B(activity.currentLatLng);
                    markerOptions.c = activity.unusedPoint.timeRecorded + "\n" + "\n" +
                            "Phone number:" + "\n" + activity.unusedPoint.phoneNumber + "\n";
                    markerOptions.d_5 = activity.unusedPoint.location;
                    markerOptions.e = d.h.a.b.c.a_2.F(R.drawable.pin);
                    options.b.add(activity.currentLatLng);
                    activity.map.e(new TripInfoWindowAdapter(activity
                            .context));
                    activity.map.a(markerOptions).e();
                    // The last point additionally gets the truck marker
                    if (i == result.length() - 1) {
                        markerOptions = new d.h.a.b.i.h.e_2();
                        markerOptions.B(activity.currentLatLng);
                        markerOptions.c = activity.unusedPoint.timeRecorded + "\n" + "\n" +
                                "Phone number:" + "\n" + activity.unusedPoint.phoneNumber + "\n";
                        markerOptions.d_5 = activity.unusedPoint.location;
                        markerOptions.e = d.h.a.b.c.a_2.F(R.drawable.truck);
                        activity.map.e(new TripInfoWindowAdapter(activity
                                .context));
                        activity.map.a(markerOptions).e();

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.dismissLoadingDialog();

            }
        }

        // Stops are requested asynchronously and drawn by TripStopsCallback on their own response.
        activity.geoHelper.getTripStops(activity.trip, new TripStopsCallback(activity, activity.map));
        if (activity.trip.originLocation != null && activity.trip.originLocation.getLongitude() != null) {
            if (activity.trip.originLocation != null) {
                activity.currentLatLng = new LatLng(activity.trip.originLocation.getLongitude(),
                        activity.trip.originLocation.getLatitude());
                d.h.a.b.i.h.e_2 markerOptions = new d.h.a.b.i.h.e_2();
                markerOptions.B(activity.currentLatLng);
                markerOptions.c = activity.trip.getOriginName();
                markerOptions.e = d.h.a.b.c.a_2.F(R.drawable.origin_map_marker);
                markerOptions.c = "Origin: " + activity.trip.getOriginName();
                map.a(markerOptions);
                activity.boundsBuilder.b(activity.currentLatLng);

                activity.currentLatLng = new LatLng(activity.trip.destinationLocation.getLongitude(),
                        activity.trip.destinationLocation.getLatitude());
                markerOptions = new d.h.a.b.i.h.e_2();
                markerOptions.B(activity.currentLatLng);
                markerOptions.c = activity.trip.getDestinationName();
                markerOptions.e = d.h.a.b.c.a_2.F(R.drawable.dest_map_marker);
                markerOptions.c = "Destination: " + activity.trip.getDestinationName();
                map.a(markerOptions);
                activity.boundsBuilder.b(activity.currentLatLng);
            }
        }
        // The moving marker needs two points; with only one, get(1) throws and the catch below
        // leaves no animated marker.
        if (activity.points != null && activity.points.size() > 0) {
            activity.startPoint = new LocationRecord();
            activity.startPoint = activity.points.get(0);
            activity.startLatLng = new LatLng(activity.startPoint.latitude,
                    activity.startPoint.longitude);

            activity.endPoint = new LocationRecord();
            try {
                activity.endPoint = activity.points.get(1);
                activity.endLatLng = new LatLng(activity.endPoint.latitude,
                        activity.endPoint.longitude);

                d.h.a.b.i.h.e_2 markerOptions = new d.h.a.b.i.h.e_2();
                markerOptions.B(activity.startLatLng);
                activity.markerHolder = activity.map.a(markerOptions);
                activity.markerHolder.b(d.h.a.b.c.a_2.F(R.drawable.person_marker));

                activity.animateMarker(activity.markerHolder, activity.startLatLng,
                        activity.endLatLng, activity.pointIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no valid point the bounds builder has nothing to include, so the camera and
        // polyline are skipped.
        if (activity.firstLoad) {
            // The 10 is the padding passed with the bounds.
            d.h.a.b.i.a_2 cu = d.h.a.b.c.a_2.O(activity.boundsBuilder.a(), 10);
            map.c(cu);
            map.b(options);
        }

        // Reached on every path of onSuccess, including when some entries failed to parse.
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String error) {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, activity.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
    }
}
