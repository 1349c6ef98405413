/*
 * Handles the server's answer to deleting a trip on the newer detail screen. On success it
 * confirms with a toast, broadcasts a local "refresh_data" intent so any registered receivers can
 * reload, and closes the activity. On error it only hides the loading dialog and shows a
 * connection error toast, leaving the screen open.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.util.HttpUtils;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

/**
 * The type Delete trip callback.
 *
 */
public class DeleteTripCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;

    /**
     * Instantiates a new Delete trip callback.
     *
     * @param activity the activity
     */
    public DeleteTripCallback(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Closes the loading dialog that TrackDetailDeleteClickListener shows.
        AppUtils.dismissLoadingDialog();
        HttpUtils.showToast(activity.context, R.string.deletion_successful, activity.context, Toast.LENGTH_SHORT);
        LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("refresh_data"));
        activity.finish();
    }

    @Override
    public void onError(String error) {
        // The dialog is hidden on both paths, so a failed request does not leave it showing.
        AppUtils.dismissLoadingDialog();
        HttpUtils.showToast(activity.context, R.string.server_error_pls_check_conn, activity.context, Toast.LENGTH_SHORT);
    }
}
