/*
 * Runs when the share dialog's send button is pressed. It checks that the typed mobile number has
 * ten characters, then posts that number, the device FCM token, the current refer URL and the
 * stored auth token to the referral-SMS endpoint. The reply goes to SmsResponseListener, which
 * closes the dialog and the loading indicator.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;

import app.remote.ApiClient;
import app.remote.AppUtils;
import in.mivatix.app.R;
import in.mivatix.app.ui.dialog.ShareAppDialog;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class SendSmsCallback implements MaterialDialog.SingleButtonCallback {
    public final ShareAppDialog dialog;
    public final View view;

    public SendSmsCallback(ShareAppDialog shareAppDialog, View view) {
        this.dialog = shareAppDialog;
        this.view = view;
    }

    @Override
    public final void onClick(MaterialDialog simpleDialog, DialogAction dialogButton) {
        // The number is stored in pendingNumber before the check, so a rejected entry is kept too;
        // only the length is checked, not whether the characters are digits.
        if ((dialog.pendingNumber = dialog.mEditMobile.getText().toString()).length() != 10) {
            Toast.makeText(dialog.context, dialog.getString(R.string.pls_enter_10_digit_mobile), Toast.LENGTH_LONG).show();
        } else {
            // SmsResponseListener dismisses this loading indicator on both success and error.
            AppUtils.showLoadingDialog(dialog.context);
            ApiClient apiClient = dialog.apiClient;
            String referUrl = dialog.referUrl;
            String mobile = dialog.pendingNumber;
            SmsResponseListener smsResponseListener = new SmsResponseListener(dialog, simpleDialog, view);
            Objects.requireNonNull(apiClient);
            String url = "https://dashboard.fleet.example/api" + "/b_refer_link_sms/";
            HashMap params = new HashMap();
            params.put("mobile", mobile);
            params.put("fcm_token", FirebaseInstanceId.getInstance().getToken());
            params.put("refer_short_url", referUrl);
            params.put("token", ApiClient.authToken);
            apiClient.sendRequest(new JSONObject(params), url, smsResponseListener);
        }
    }
}
