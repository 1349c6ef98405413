/*
 * Handles the trip timeline response. On success it hides the loading dialog and opens
 * FragmentActivity set to the trip_timeline fragment, with a page title, the raw response and the
 * trip as JSON. On failure it logs the error, shows a server error toast and hides the dialog.
 */
package app.ui.listener2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.remote.AppUtils;
import app.remote.ResponseCallback;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import com.google.gson.Gson;
import org.json.JSONObject;

public class TrackDetailTimelineCallback implements ResponseCallback {

    public final TrackDetailActivity activity;

    public TrackDetailTimelineCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

        AppUtils.dismissLoadingDialog();
        // Logs the whole response at error level, so a large timeline produces a large log entry.
        Log.e("RESULT", response.toString());
        Intent intent = new Intent(activity, FragmentActivity.class);
        // These extra keys are case-sensitive strings, and the opened screen gets the timeline and
        // the trip only through them.
        intent.putExtra("fragment", "trip_timeline");
        intent.putExtra("pageTitle", activity.getString(R.string.trip_timeline));
        intent.putExtra("data", response.toString());
        intent.putExtra("Trip", new Gson().toJson(activity.trip));
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {

        Log.e("ERROR", "" + error);
        Toast.makeText(activity.context, activity.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
        AppUtils.dismissLoadingDialog();
    }
}
