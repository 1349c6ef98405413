/*
 * Handles the server reply to ending a trip from TrackDetailActivityNew. When the reply carries a
 * status, this callback tells the other screens to refresh via a local "refresh_data" broadcast
 * and closes the activity. A reply without a status, or a failed request, keeps the activity open.
 * Each path that returns normally dismisses the loading dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;
import app.remote.AppUtils;
import app.remote.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEndTripCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;

    public TrackEndTripCallback(TrackDetailActivityNew trackDetailActivityNew) {
        activity = trackDetailActivityNew;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // Without a "status" key the reply counts as a connection problem, and the activity
            // stays open so the user can retry.
            if (jsonObject.has("status")) {
                if (jsonObject.getString("status").equals("success")) {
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
        // This sits after the try block, so the dialog also closes when parsing throws
        // JSONException.
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String str) {
        Toast.makeText(activity.context, R.string.please_check_network_connection, Toast.LENGTH_LONG).show();
        // This second toast shows the raw error text after the generic network message.
        Toast.makeText(activity.context, str, Toast.LENGTH_LONG).show();
        AppUtils.dismissLoadingDialog();
    }
}
