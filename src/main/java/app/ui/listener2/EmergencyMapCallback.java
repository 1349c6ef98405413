/*
 * Handles the server reply to an emergency request made for TrackDetailActivityNew. On failure it
 * logs the message and shows a connection error toast. On success it opens EmergencyMapActivity
 * with the raw reply and the trip serialized by Gson. Both paths close the shared loading dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.EmergencyMapActivity;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

public class EmergencyMapCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;

    public EmergencyMapCallback(TrackDetailActivityNew activity) {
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
        Intent intent = new Intent(activity, EmergencyMapActivity.class);
        // The reply is passed as its JSON text under "data", so the receiving screen gets a
        // string, not a JSONObject.
        intent.putExtra("data", response.toString());
        // Gson turns the trip object into JSON text so it fits in a string extra named Trip.
        intent.putExtra("Trip", new Gson().toJson(activity.trip));
        activity.startActivity(intent);
    }
}
