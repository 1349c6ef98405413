/*
 * Handles the trip timeline reply for TrackDetailActivityNew. On success it opens FragmentActivity
 * with "trip_timeline" under "fragment", the page title, the raw reply and the Gson-serialized
 * trip as extras. On failure it logs the message and shows a connection error toast. Both paths
 * close the loading dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

public class TripTimelineCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;

    public TripTimelineCallback(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        Log.e("ERROR", "" + errorMsg);
        Toast.makeText(activity.activity, activity.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObject response) {
        AppUtils.dismissLoadingDialog();
        Log.e("RESULT", response.toString());
        Intent intent = new Intent(activity, FragmentActivity.class);
        intent.putExtra("fragment", "trip_timeline");
        intent.putExtra("pageTitle", activity.getString(R.string.trip_timeline));
        // The reply travels as its JSON text, since it is put in the intent as a string extra.
        intent.putExtra("data", response.toString());
        // Gson turns the trip into JSON text so it can be sent as a string extra named Trip.
        intent.putExtra("Trip", new Gson().toJson(activity.trip));
        activity.startActivity(intent);
    }
}
