/*
 * Handles the server reply to a user lookup from GetUserActivity. After closing the loading dialog
 * it resets userDetails. On status "success" it saves client_id and the verified flag as the text
 * "true" or "false", copies name and email into userDetails, and calls updateFirebaseNameEmail. It
 * then opens MainActivity with the earlier screens cleared. Other statuses leave the user on this
 * screen with nothing shown.
 */
package app.ui.listener2;

import android.util.Log;

import app.model.UserProfile;
import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;

import in.mivatix.app.ui.activity.GetUserActivity;
import in.mivatix.app.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFetchResponseListener implements ResponseCallback {
    public final GetUserActivity activity;

    public UserFetchResponseListener(GetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        AppUtils.dismissLoadingDialog();
        // userDetails is replaced before the status check, so an earlier profile is dropped even
        // when the lookup does not succeed.
        activity.userDetails = new UserProfile();
        try {
            if (result.getString("status").equals("success")) {
                PrefsUtil.putPrefString(activity.context, "client_id", result.getString("client_id"));
                if (result.getBoolean("is_verified")) {
                    Log.e(activity.tag, "onSuccess: result.getBoolean(\"is_verified\")");
                    PrefsUtil.putPrefString(activity.context, "verified", "true");
                } else {
                    Log.e(activity.tag, "onSuccess: else result.getBoolean(\"is_verified\")");
                    PrefsUtil.putPrefString(activity.context, "verified", "false");
                }
                // Name and email have their own catch, so a missing field still lets MainActivity
                // open. A missing status, client_id or is_verified stops the flow at the outer
                // catch.
                try {
                    activity.userDetails.name = result.getString("name");
                    activity.userDetails.email = result.getString("email");
                    GetUserActivity.updateFirebaseNameEmail(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.openActivity(MainActivity.class, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors only close the dialog and log the message, and nothing is shown to the user.
     */
    @Override
    public void onError(String errorMessage) {
        AppUtils.dismissLoadingDialog();
        Log.e("myCustomTag", "onCancelled :" + errorMessage);
    }
}
