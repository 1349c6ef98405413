/*
 * Receives the networking library's JSON reply to a trip report request for TrackDetailActivity.
 * On success it closes the loading dialog, tells the user to download the report with the browser,
 * and opens a spreadsheet link built from the reply's status field. On error it closes the dialog,
 * logs the message and shows a connection error toast.
 */
package app.ui.listener2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AppUtils;

public class TripReportCallback implements JSONObjectRequestListener {

    public final TrackDetailActivity activity;

    public TripReportCallback(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        AppUtils.dismissLoadingDialog();
        Log.e("TripDetailActivity", "onError: " + error.getMessage());
        Context context = activity.activity;
        Toast.makeText(context, context.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            AppUtils.dismissLoadingDialog();
            Toast.makeText(activity.activity, R.string.open_with_browser_to_download_report, Toast.LENGTH_SHORT).show();
            // The status value becomes the file name; for example, status "r17" makes the link end
            // in r17.xlsx.
            String url = "https://dashboard.tripapp.example/media/" + response.getString("status") + ".xlsx";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (JSONException e) {
            // A missing status key lands here after the dialog is closed and the first toast is
            // shown, and a second toast asks the user to try again later.
            e.printStackTrace();
            Toast.makeText(activity.activity, R.string.server_error_pls_try_again_later, Toast.LENGTH_SHORT).show();
        }
    }
}
