package app.ui.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import in.mivatix.app.ui.activity.SettingsActivity;

/**
 * Opens the full settings screen and closes the current one, so Back does not return here.
 */
public final class OpenSettingsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final  SettingsFragment2 settingsFragment;

    public OpenSettingsPreferenceListener(SettingsFragment2 settingsFragment2) {
        this.settingsFragment = settingsFragment2;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
        fragment.getActivity().finish();
        return true;
    }
}
