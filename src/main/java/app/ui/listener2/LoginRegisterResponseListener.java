/*
 * Handles the server reply to a registration sent from LoginIntoFirebaseActivity. The loading
 * dialog is closed first on both success and error. A status of "True" stores the returned id as
 * client_id, marks the user unverified, posts a welcome-balance notification for a new user, and
 * moves on to MainActivity. Any other status text is shown to the user as is.
 */
package app.ui.listener2;

import android.content.Intent;
import android.util.Log;

import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;

import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import in.mivatix.app.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterResponseListener implements ResponseCallback {
    public final LoginIntoFirebaseActivity activity;

    public LoginRegisterResponseListener(LoginIntoFirebaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        AppUtils.dismissLoadingDialog();
        try {
            // The comparison is exact, case included, so "true" takes the failure branch and is
            // shown as the message.
            if (response.getString("status").equals("True")) {
                activity.showMessage("Registration successful");
                PrefsUtil.putPrefString(activity.context, "client_id", response.getString("id"));
                // The verified flag is stored as the text "false", not as a boolean.
                PrefsUtil.putPrefString(activity.context, "verified", "false");
                // new_user is read after both preferences are written, so if that key is missing
                // the JSONException skips opening MainActivity while client_id stays saved.
                if (response.getString("new_user").equals("True")) {
                    AppUtils.createNotificationChannel01(activity.context, "₹ 50 Balance added", "Enjoy free ₹ 50 balance for first time", new Intent(activity, MainActivity.class), "", true, true);
                }
                Log.d("myCustomTag", "Client saved successfully");
                // The true argument asks for the earlier screens to be cleared along with this
                // one.
                activity.openActivity(MainActivity.class, true);
            } else {
                activity.showMessage(response.getString("status"));
                Log.e("LoginIntoFirebaseActivi", "volleyHelper.regUser : " + response.getString("status"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        AppUtils.dismissLoadingDialog();
    }
}
