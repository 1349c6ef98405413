/*
 * Restarts the app tour from settings by launching MainActivity with the extra app_tour=1. It then
 * finishes the current activity so the settings screen does not stay behind it.
 */
package app.ui.home;

import android.content.Intent;

import androidx.preference.Preference;

import in.mivatix.app.ui.activity.MainActivity;

public final class AppTourPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment2 settingsFragment;

    public AppTourPreferenceClickListener(final SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        Intent intent = new Intent(settingsFragment.getActivity(), MainActivity.class);
        intent.putExtra("app_tour", 1);
        settingsFragment.startActivity(intent);
        settingsFragment.getActivity().finish();
        // Returning true marks the click as handled.
        return true;
    }
}
