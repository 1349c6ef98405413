/*
 * Sends a change of the auto trip end checkbox to the server instead of applying it at once. The
 * new value is parsed, a loading dialog is shown, and the token and is_auto_end are posted.
 * TripSettingCallback later stores the setting and checks or unchecks the box on success.
 */
package app.ui.home;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.remote.ApiClient;
import app.remote.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class AutoTripEndChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment2 settingsFragment;
    public final CheckBoxPreference autoEndPreference;

    public AutoTripEndChangeListener(final SettingsFragment2 settingsFragment, final CheckBoxPreference autoEndPreference) {
        this.settingsFragment = settingsFragment;
        this.autoEndPreference = autoEndPreference;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object o) {
        // Boolean.parseBoolean yields true only for "true" in any case, so every other value sends
        // false.
        boolean setAutoEnd = Boolean.parseBoolean(o.toString());
        AppUtils.showLoadingDialog(settingsFragment.context);
        // viewModel is set in the fragment's onViewCreated.
        ApiClient apiClient = settingsFragment.viewModel.apiClient;
        TripSettingCallback callback = new TripSettingCallback(settingsFragment, setAutoEnd, autoEndPreference);
        String url = "https://dashboard.example/api" + "/b/update_auto_trip_end/";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ApiClient.authToken);
        params.put("is_auto_end", String.valueOf(setAutoEnd));
        apiClient.sendRequest(new JSONObject(params), url, callback);
        // The preference is only checked once the server confirms the change
        return false;
    }
}
