/*
 * Handles the reply to a trip status change. A status of primary only shows the server's msg; any
 * other status shows a refreshing toast, broadcasts refresh_data inside the app and closes the
 * screen. Without a status key, the msg is shown only for the insufficient balance text. The
 * loading dialog is hidden on both the success and the error path.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import app.remote.AppUtils;
import app.remote.ResponseCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackDetailStatusCallback implements ResponseCallback {

    public final TrackDetailActivity activity;

    public TrackDetailStatusCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

        try {
            if (response.has("status")) {
                if (response.getString("status").equals("primary")) {
                    Toast.makeText(activity.context,response.getString("msg"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity.context,R.string.refreshing,Toast.LENGTH_LONG).show();
                    // LocalBroadcastManager delivers this only inside this process, to receivers
                    // registered for the refresh_data action.
                    LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("refresh_data"));
                    // finish does not stop this method, so the dialog is still dismissed below.
                    activity.finish();
                }
            }else {
                // The message must match the server's text exactly; a missing msg key throws
                // JSONException, which is caught below.
                if(response.getString("msg").equals("Insufficent Account Balance")) {
                    Toast.makeText(activity.context, response.getString("msg"), Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String error) {
        // Shows a network hint first, then the raw error text as a second toast.
        Toast.makeText(activity.context, R.string.please_check_network_connection, Toast.LENGTH_LONG).show();
        Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();

        AppUtils.dismissLoadingDialog();
    }
}
