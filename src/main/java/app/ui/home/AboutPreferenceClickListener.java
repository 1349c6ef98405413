/*
 * Opens the about page from the settings screen by putting "fragment"="about" and a localized page
 * title on the settings fragment's shared intent and starting FragmentActivity with it.
 */
package app.ui.home;

import androidx.preference.Preference;

import in.mivatix.app.R;

public final class AboutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment2 settingsFragment;

    public AboutPreferenceClickListener(final SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Needs intent and context, which the fragment sets only in onViewCreated.
        settingsFragment.intent.putExtra("fragment", "about");
        settingsFragment.intent.putExtra("pageTitle", settingsFragment.context.getString(R.string.about));
        settingsFragment.context.startActivity(settingsFragment.intent);
        return true;
    }
}
