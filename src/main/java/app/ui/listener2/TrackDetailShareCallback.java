/*
 * Turns the share text response into an Android share intent. When the status is True, it sends
 * the msg text as plain text to an app that can take it, or shows a toast if no app can. Any other
 * status does nothing visible, and errors only hide the loading dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.widget.Toast;

import app.remote.AppUtils;
import app.remote.ResponseCallback;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackDetailShareCallback implements ResponseCallback {

    public final TrackDetailActivity activity;

    public TrackDetailShareCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

        AppUtils.dismissLoadingDialog();
        try {
            // Compared as an exact, case-sensitive string; a missing status or msg key raises
            // JSONException, which is printed and skipped.
            if (response.getString("status").equals("True")) {
                String intentMessage = response.getString("msg");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, intentMessage);
                shareIntent.setType("text/plain");

                // Checking for a handler first avoids ActivityNotFoundException when no installed
                // app accepts text/plain.
                if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(shareIntent);
                } else {
                    Toast.makeText(activity, activity.context.getString(R.string.no_activity_present_to_share), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try as well as at the start, so the dialog is hidden on both the share
        // path and the exception path.
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void onError(String error) {
        AppUtils.dismissLoadingDialog();
    }
}
