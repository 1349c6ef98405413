/*
 * Handles the server reply to a registration sent from GetUserActivity. After the loading dialog
 * closes, a status of "True" calls GetUserActivity.updateFirebaseNameEmail, saves the returned id
 * with verified set to "false", and posts a welcome-balance notification when new_user is "True".
 * It then opens MainActivity with the earlier screens cleared. Any other status text is shown and
 * logged.
 */
package app.ui.listener2;

import android.content.Intent;
import android.util.Log;

import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;

import in.mivatix.app.ui.activity.GetUserActivity;
import in.mivatix.app.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponseListener implements ResponseCallback {
    public final GetUserActivity activity;

    public RegisterResponseListener(GetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        AppUtils.dismissLoadingDialog();
        try {
            // The status must equal "True" exactly, case included. Any other value, such as
            // "true", is shown to the user as the message.
            if (response.getString("status").equals("True")) {
                activity.showMessage("Registration successful");
                GetUserActivity.updateFirebaseNameEmail(activity);
                PrefsUtil.putPrefString(activity.context, "client_id", response.getString("id"));
                PrefsUtil.putPrefString(activity.context, "verified", "false");
                // A missing new_user key throws after the preferences are written, so the catch
                // below prints the error and MainActivity is not opened.
                if (response.getString("new_user").equals("True")) {
                    AppUtils.createNotificationChannel01(activity.context, "₹ 50 Balance added", "Enjoy free ₹ 50 balance for first time", new Intent(activity, MainActivity.class), "", true, true);
                }
                Log.d("myCustomTag", "Client saved successfully");
                activity.openActivity(MainActivity.class, true);
            } else {
                activity.showMessage(response.getString("status"));
                // The failure is logged under the activity's own tag field.
                Log.e(activity.tag, "volleyHelper.regUser : " + response.getString("status"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {

    }
}
