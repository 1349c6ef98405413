/*
 * Turns the trip-stops response into map markers on TrackDetailActivity: each entry of the "data"
 * array becomes a marker whose icon is a rendered item_stop view labelled with the entry's
 * duration, titled with the vehicle number and with the halt address and times as snippet. After
 * the loop it adds two geo markers from the response's org_geo and des_geo strings via
 * AppHelpers.addGeoMarker.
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
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.remote.ResponseCallback;

public class TripStopsCallback implements ResponseCallback {
    public final TrackDetailActivity activity;
    public final GoogleMap map;

    public TripStopsCallback(TrackDetailActivity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            JSONArray jsonArray = result.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Log.e("TripDetailActivity", "onSuccess: stop data" + obj);
                // Despite the variable name, the label shows the stop's duration value.
                String stopNo = obj.getString("duration");

                // A fresh view is inflated per stop without a parent and stored in
                // activity.detailView, overwriting the previous stop's view.
                activity.detailView = LayoutInflater.from(activity.context).
                        inflate(R.layout.item_stop, null);
                TextView stopNoView = activity.detailView.findViewById(R.id.tv_stop_no);
                stopNoView.setText(stopNo);

                Bitmap bmp = AppHelpers.bitmapOfView(activity.detailView);
                activity.currentLatLng = new LatLng(obj.getDouble("latitude"),
                        obj.getDouble("longitude"));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(activity.currentLatLng);
                markerOptions.title("Vehicle no: " + obj.getString("vh_number"));
                markerOptions.snippet("\nHalt location: " + obj.getString("address") + "\n\n" +
                        "From: " + obj.getString("start_time") + "\n" +
                        "To: " + obj.getString("leaving_time"));
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                map.addMarker(markerOptions);
            }

            AppHelpers.addGeoMarker(activity.map, result.getString("org_geo"));
            AppHelpers.addGeoMarker(activity.map, result.getString("des_geo"));
        } catch (JSONException e) {
            // Any missing key or wrong type ends the loop here: markers already added stay, and
            // the origin and destination geo markers are not drawn.
            e.printStackTrace();
            Log.e("TripDetailActivity", "onSuccess:JSONException  " + e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        // Errors are only logged; the map keeps whatever markers the location load drew.
        Log.e("TripDetailActivity", "onError: of the getTripsStops " + error);
    }
}
