package app.ui.home;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Updates the language summary, then recreates the activity so the new choice takes effect.
 */
public final class LanguagePreferenceListener implements Preference.d_2 {
    public final  SettingsFragment2 settingsFragment;

    public LanguagePreferenceListener(SettingsFragment2 settingsFragment2) {
        this.settingsFragment = settingsFragment2;
    }

    @Override // androidx.preference.Preference.d_2
    public final boolean a(Preference preference, Object obj) {
        Fragment fragment = this.settingsFragment;
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.R;
        // The entries and values arrays must line up, or the index lookup fails.
        int index = listPreference.P((String) obj);
        CharSequence entry = entries[index];
        listPreference.M(entry);
        // The activity is finished first, then restarted with its own intent, so the user ends up
        // on a fresh copy of the same screen.
        fragment.getActivity().finish();
        fragment.startActivity(fragment.getActivity().getIntent());
        return true;
    }
}
