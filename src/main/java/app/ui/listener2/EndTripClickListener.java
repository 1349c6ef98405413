/*
 * Ends the current trip on the server when clicked. It shows the loading dialog, posts the trip id
 * as JSON through the activity's ApiClient, and leaves the reply to a TrackEndTripCallback bound
 * to the same activity.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import java.util.HashMap;

import org.json.JSONObject;

import app.remote.ApiClient;
import app.remote.AppUtils;

public final class EndTripClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(activity.activity);
        ApiClient apiClient = activity.apiClient;
        String tripId = activity.trip.tripId;
        TrackEndTripCallback callback = new TrackEndTripCallback(activity);
        // The body is a map with one entry; for example, a trip id of "42" is sent as
        // {"trip_id":"42"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        apiClient.sendRequest(new JSONObject(params), "https://dashboard.tripapp.example/api/b/trip/end/", callback);
    }

    public EndTripClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
