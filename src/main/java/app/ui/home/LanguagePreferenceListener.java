/*
 * Reacts to a change of the language list preference: it shows the chosen entry's label as the
 * summary, then finishes the hosting activity and starts it again with its own intent, so the
 * screen is built anew.
 */
package app.ui.home;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class LanguagePreferenceListener implements Preference.OnPreferenceChangeListener {
    public final  SettingsFragment2 settingsFragment;

    public LanguagePreferenceListener(SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntries();
        int index = listPreference.findIndexOfValue((String) obj);
        CharSequence entry = entries[index];
        // The summary shows the label, not the stored value, found through the value's index in
        // the entries.
        listPreference.setSummary(entry);
        settingsFragment.getActivity().finish();
        settingsFragment.startActivity(settingsFragment.getActivity().getIntent());
        // Returning true accepts the change, so the preference stores the new value.
        return true;
    }
}
