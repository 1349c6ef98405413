/*
 * Receives the server's reply to the referral-SMS request sent by SendSmsCallback. A reply whose
 * status is the string "True" shows a success toast and closes the share dialog; any other status
 * text is shown to the user as is, and the dialog stays open. On a network error it closes the
 * dialog and shows a connection message.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;

import app.remote.AppUtils;
import app.remote.ResponseCallback;
import in.mivatix.app.R;
import in.mivatix.app.ui.dialog.ShareAppDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsResponseListener implements ResponseCallback {
    public final ShareAppDialog shareDialog;
    public final MaterialDialog simpleDialog;
    public final View view;

    @Override
    public void onError(String error) {
        this.simpleDialog.dismiss();
        AppUtils.dismissLoadingDialog();
        Toast.makeText(shareDialog.context, shareDialog.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
    }

    public SmsResponseListener(ShareAppDialog shareAppDialog, MaterialDialog simpleDialog, View view) {
        this.shareDialog = shareAppDialog;
        this.simpleDialog = simpleDialog;
        this.view = view;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            // The comparison is exact and case-sensitive, so a status of "true" counts as a
            // failure.
            if (jSONObject.getString("status").equals("True")) {
                Toast.makeText(shareDialog.context, shareDialog.getString(R.string.success), Toast.LENGTH_SHORT).show();
                this.simpleDialog.dismiss();
            } else {
                Toast.makeText(this.shareDialog.context, jSONObject.getString("status"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whatever the status was, even after a JSONException, so receivers of refresh_data
        // reload every time a reply arrives.
        LocalBroadcastManager.getInstance(this.view.getContext()).sendBroadcast(new Intent("refresh_data"));
        AppUtils.dismissLoadingDialog();
    }
}
