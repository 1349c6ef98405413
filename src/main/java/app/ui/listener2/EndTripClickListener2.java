/*
 * Ends the current trip on the server when the bound view is clicked. It shows a loading dialog,
 * posts a JSON body holding the trip's id under "trip_id" to the trip-end endpoint, and hands the
 * response to a TripEndCallback built on the same activity.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import app.remote.ApiClient;
import app.remote.AppUtils;
import common.util.HttpUtils;

public final class EndTripClickListener2 implements View.OnClickListener {
    public final TrackDetailActivity activity;

    public EndTripClickListener2(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showLoadingDialog(activity.context);
        ApiClient helper = activity.apiClient;
        String tripId = activity.trip.tripId;
        TripEndCallback callback = new TripEndCallback(activity);

        Objects.requireNonNull(helper);
        HashMap<String, String> requestMap = HttpUtils.mapOf("trip_id", tripId);
        helper.sendRequest(new JSONObject(requestMap), "https://app.fleet.example/api/b/trip/end/", callback);

    }
}
