/*
 * Turns the server's list of trip stops into halt markers on the map. For each entry in the "data"
 * array it inflates the item_stop layout, writes the stop's duration into it, and renders that
 * view to a bitmap used as the marker icon. It also attaches a JSON TripSummary snippet with the
 * vehicle number, address, and start and leaving times. After the loop it adds the origin and
 * destination geo markers from "org_geo" and "des_geo". Any missing key ends parsing with only a
 * log entry, keeping the markers already added.
 */
package app.ui.listener2;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripSummary;
import app.remote.ResponseCallback;

/**
 * Adds the halt markers of the trip stops to the map.
 *
 */
public class StopDataCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;
    public final GoogleMap map;
    /**
     * Instantiates a new Stop data callback.
     *
     * @param activity the activity
     * @param map      the map
     */
    public StopDataCallback(TrackDetailActivityNew activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

        try {
            //Storing the Array of JSON String to our JSON Array
            JSONArray result = jsonObject.getJSONArray("data");
            Bitmap stopIcon;
            for (int i = 0; i < result.length(); i++) {
                JSONObject stop = result.getJSONObject(i);
                Log.e("TripDetailActivity", "onSuccess: stop data" + stop);
                //Creating a bitmap
                String duration = stop.getString("duration");
                // A fresh view is inflated for each stop so every marker gets its own bitmap; the
                // activity's rootView and cameraTarget are overwritten on each pass and end up
                // holding the last stop.
                activity.rootView = LayoutInflater.from(activity.context).inflate(R.layout.item_stop, null);
                ((TextView) activity.rootView.findViewById(R.id.tv_stop_no)).setText(duration);
                stopIcon = AppHelpers.bitmapOfView(activity.rootView);
                activity.cameraTarget = new LatLng(stop.getDouble("latitude"), stop.getDouble("longitude"));
                final MarkerOptions stopMarker = new MarkerOptions();
                stopMarker.position(activity.cameraTarget);
                // The three branches differ only in the name: a null or empty trip name becomes an
                // empty string, otherwise the trip's name is used.
                if (activity.trip.name == null) {
                    activity.tripSummary = new TripSummary("", stop.getString("vh_number"), activity.trip.phoneNumber, stop.getString("address"), "", "Halt Location", stop.getString("start_time"), stop.getString("leaving_time"));
                    stopMarker.snippet(activity.tripSummary.toJson());
                } else if (
                        !activity.trip.name.equals("")) {
                    activity.tripSummary = new TripSummary(activity.trip.name, stop.getString("vh_number"), activity.trip.phoneNumber, stop.getString("address"), "", "Halt Location", stop.getString("start_time"), stop.getString("leaving_time"));
                    stopMarker.snippet(activity.tripSummary.toJson());
                } else {
                    activity.tripSummary = new TripSummary("", stop.getString("vh_number"), activity.trip.phoneNumber, stop.getString("address"), "", "Halt Location", stop.getString("start_time"), stop.getString("leaving_time"));
                    stopMarker.snippet(activity.tripSummary.toJson());
                }
                stopMarker.icon(BitmapDescriptorFactory.fromBitmap(stopIcon));
                // Stop markers go on the map passed in, while the geo markers below use
                // activity.googleMap; TrackLoadCallback passes activity.googleMap as this map.
                map.addMarker(stopMarker);

            }
            // Reached only if every stop parsed; a failure inside the loop skips both geo markers.
            AppHelpers.addGeoMarker(activity.googleMap, jsonObject.getString("org_geo"));
            AppHelpers.addGeoMarker(activity.googleMap, jsonObject.getString("des_geo"));


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TripDetailActivity", "onSuccess:JSONException  " + e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        // Errors are only logged; the stops are simply absent from the map.
        Log.e("TripDetailActivity", "onError: of the getTripsStops " + error);
    }
}
