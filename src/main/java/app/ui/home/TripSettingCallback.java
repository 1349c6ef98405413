/*
 * Finishes an auto trip end update started by AutoTripEndChangeListener. Both outcomes dismiss the
 * loading dialog. A status of exactly "True" shows a success toast, stores the value as the
 * auto_trip_end preference string and sets the checkbox to match.
 */
package app.ui.home;

import android.widget.Toast;

import androidx.preference.CheckBoxPreference;

import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;

import in.mivatix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TripSettingCallback implements ResponseCallback {
    public final SettingsFragment2 settingsFragment;
    public final boolean enabled;
    public final CheckBoxPreference preference;

    public TripSettingCallback(final SettingsFragment2 settingsFragment, final boolean enabled, final CheckBoxPreference preference) {
        this.settingsFragment = settingsFragment;
        this.enabled = enabled;
        this.preference = preference;
    }

    @Override
    public void onSuccess(final JSONObject response) {
        AppUtils.dismissLoadingDialog();
        try {
            // Any other status, such as "true" or "False", leaves the setting and the checkbox
            // unchanged and shows nothing.
            if (response.getString("status").equals("True")) {
                Toast.makeText(this.settingsFragment.context, this.settingsFragment.getString(R.string.success), Toast.LENGTH_LONG).show();
                String val = "false";
                if (this.enabled) {
                    val = "true";
                }
                PrefsUtil.putPrefString(this.settingsFragment.context, "auto_trip_end", val);
                this.preference.setChecked(this.enabled);
            }
        } catch (JSONException ex) {
            // A missing status key makes getString throw, which shows the server error toast.
            ex.printStackTrace();
            Toast.makeText(this.settingsFragment.context, this.settingsFragment.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(final String errorMessage) {
        AppUtils.dismissLoadingDialog();
    }
}
