/*
 * Handles the emergency data request for a trip. On success it hides the loading dialog and opens
 * EmergencyMapActivity with the raw response and the trip, both as JSON strings. On failure it
 * logs the error, shows a server error toast and hides the dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.remote.AppUtils;
import app.remote.ResponseCallback;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.EmergencyMapActivity;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import com.google.gson.Gson;
import org.json.JSONObject;

public class TrackDetailEmergencyCallback implements ResponseCallback {

    public final TrackDetailActivity activity;

    public TrackDetailEmergencyCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

        AppUtils.dismissLoadingDialog();

        Intent intent = new Intent(activity, EmergencyMapActivity.class);
        // The extras are JSON text keyed data and Trip; the keys are case-sensitive strings, so a
        // change here must match where they are read.
        intent.putExtra("data", response.toString());
        intent.putExtra("Trip", new Gson().toJson(activity.trip));
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {

        // The empty string prefix turns a null error into the text null instead of passing null to
        // the logger.
        Log.e("ERROR", "" + error);
        Toast.makeText(activity.context, activity.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
        AppUtils.dismissLoadingDialog();
    }
}
