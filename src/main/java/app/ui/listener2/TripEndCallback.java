/*
 * Handles the end-trip response for TrackDetailActivity, choosing a toast by the reply's "status"
 * field and closing the screen when a status is present.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

public class TripEndCallback implements ResponseCallback {
    public final TrackDetailActivity activity;

    public TripEndCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // Three cases: "success" gives the success toast; any other status, such as "failed",
            // gives a server-error toast; both broadcast "refresh_data" and finish. A reply
            // without "status" only toasts, and the screen stays.
            if (result.has("status")) {
                if (result.getString("status").equals("success")) {
                    Toast.makeText(activity.context, R.string.end_trip_success, Toast.LENGTH_LONG).show();
                    LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("refresh_data"));
                    activity.finish();
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                    LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("refresh_data"));
                    activity.finish();
                }
            } else {
                Toast.makeText(activity.context, activity.context.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissal sits after the try, so it also runs when reading the status throws
        // JSONException.
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity.context, R.string.please_check_network_connection, Toast.LENGTH_LONG).show();
        // The raw error text is shown as a second toast after the network message.
        Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
        AppUtils.dismissLoadingDialog();
    }
}
