/*
 * Handles the delete-trip response: on success it toasts, broadcasts "refresh_data" locally and
 * closes the activity; on error it only toasts.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONObject;

import app.remote.ResponseCallback;

public class TripDeleteCallback implements ResponseCallback {
    public final TrackDetailActivity activity;

    public TripDeleteCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Toast.makeText(activity.context, activity.context.getResources().getString(R.string.deletion_successful),
                Toast.LENGTH_SHORT).show();
        // The broadcast goes out before finish, so local receivers registered for it learn of the
        // deletion even as this screen closes.
        LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("refresh_data"));
        activity.finish();
    }

    @Override
    public void onError(String error) {
        // The activity stays open after an error, and no loading dialog is dismissed here.
        Toast.makeText(activity.context, activity.context.getResources().getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
    }
}
