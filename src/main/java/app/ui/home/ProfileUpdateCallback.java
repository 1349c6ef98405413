/*
 * Handles the reply to a profile update. Both paths dismiss the loading dialog first. On success
 * it notes in preferences that the profile was updated and opens the main activity.
 */
package app.ui.home;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import in.mivatix.app.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;

public class ProfileUpdateCallback implements ResponseCallback {

    public final UpdateProfileFragment fragment;

    public ProfileUpdateCallback(UpdateProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        AppUtils.dismissLoadingDialog();
        try {
            // Only the exact string "True" counts as success. "true" or "TRUE" fall to the log
            // branch, and a missing "status" key throws JSONException.
            if (object.getString("status").equals("True")) {
                Toast.makeText(fragment.context, "Profile updated successfully", Toast.LENGTH_LONG).show();

                PrefsUtil.putPrefString(fragment.context, "is_profile_updated", "true");

                Log.d("myCustomTag", "Updated successfully");

                fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class));
            } else {
                Log.e(fragment.TAG, "volleyHelper.regUser : " + object.getString("status"));
            }
        } catch (JSONException e) {

            // By this point the dialog is already dismissed, so a malformed reply leaves no
            // spinner, only a printed stack trace.
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String message) {
        // No message is shown to the user on error; the error text passed in is not logged.
        Log.e("Failed", "Failed to update");
        AppUtils.dismissLoadingDialog();
    }
}
