package app.ui.home;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Shared stateless listener. It shows the chosen entry's label as the preference summary.
 */
public final class ListPreferenceChangeListener implements Preference.d_2 {
    public static final ListPreferenceChangeListener INSTANCE = new ListPreferenceChangeListener();

    @Override // androidx.preference.Preference.d_2
    public final boolean a(Preference preference, Object obj) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.R;
        // The index comes from the new value. The entries and values arrays must stay in step, or
        // the lookup goes out of bounds.
        int index = listPreference.P((String) obj);
        CharSequence entry = entries[index];
        listPreference.M(entry);
        // Returning true lets the preference store the new value.
        return true;
    }
}
