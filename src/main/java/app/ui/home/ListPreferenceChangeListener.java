/*
 * Keeps a list preference's summary equal to the label of its newly chosen value. It holds no
 * state, so the one shared INSTANCE can serve any number of preferences.
 */
package app.ui.home;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class ListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public static final ListPreferenceChangeListener INSTANCE = new ListPreferenceChangeListener();

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntries();
        int index = listPreference.findIndexOfValue((String) obj);
        CharSequence entry = entries[index];
        listPreference.setSummary(entry);
        // True lets the preference save the new value.
        return true;
    }
}
