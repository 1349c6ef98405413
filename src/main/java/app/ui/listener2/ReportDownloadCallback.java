/*
 * Handles the JSON reply of a report download request for TrackDetailActivityNew. Both outcomes
 * close the shared loading dialog. A good reply opens the generated spreadsheet link in another
 * app, while an error or malformed reply shows a toast instead.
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
import in.mivatix.app.ui.activity.TrackDetailActivityNew;
import app.remote.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDownloadCallback implements JSONObjectRequestListener {
    public final TrackDetailActivityNew activity;

    public ReportDownloadCallback(TrackDetailActivityNew trackDetailActivityNew) {
        activity = trackDetailActivityNew;
    }

    @Override
    public void onError(ANError error) {
        AppUtils.dismissLoadingDialog();
        // The log keeps the error message, and the user only sees a generic connection message.
        Log.e("TripDetailActivity", "onError: " + error.getMessage());
        Context context = activity.context;
        Toast.makeText(context, context.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // The dialog is dismissed first so that it closes even when parsing fails below.
            AppUtils.dismissLoadingDialog();
            Toast.makeText(activity.context, R.string.open_with_browser_to_download_report, Toast.LENGTH_SHORT).show();
            // The "status" value names the generated report file
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://dashboard.example/media/" + jsonObject.getString("status") + ".xlsx"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or unreadable status shows the try-later message, and no link is opened.
            Toast.makeText(activity.context, R.string.server_error_pls_try_again_later, Toast.LENGTH_SHORT).show();
        }
    }
}
