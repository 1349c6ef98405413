/*
 * Handles the server reply to a trip share request for TrackDetailActivityNew. When the status is
 * "True", the link in msg is offered to other apps through a plain-text ACTION_SEND intent. Errors
 * only close the loading dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

public class ShareTripCallback implements ResponseCallback {
    public final TrackDetailActivityNew activity;

    public ShareTripCallback(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObject response) {
        AppUtils.dismissLoadingDialog();
        try {
            // The status is compared as text, so any value other than exactly "True" skips sharing
            // without a message. A missing key throws JSONException, which is only printed.
            if (response.getString("status").equals("True")) {
                String url = response.getString("msg");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                // resolveActivity returns null when no installed app accepts a text/plain send; in
                // that case a toast is shown instead of starting the intent.
                if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(sendIntent);
                } else {
                    Toast.makeText(activity, activity.activity.getString(R.string.no_activity_present_to_share), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.dismissLoadingDialog();
    }
}
