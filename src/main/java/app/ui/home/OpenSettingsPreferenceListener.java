/*
 * Opens the settings activity when the preference is tapped, then finishes the current activity so
 * it does not stay behind it in the back stack.
 */
package app.ui.home;

import android.content.Intent;

import androidx.preference.Preference;

import in.mivatix.app.ui.activity.SettingsActivity;

public final class OpenSettingsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final  SettingsFragment2 settingsFragment;

    public OpenSettingsPreferenceListener(SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), SettingsActivity.class));
        settingsFragment.getActivity().finish();
        // True marks the click as handled.
        return true;
    }
}
