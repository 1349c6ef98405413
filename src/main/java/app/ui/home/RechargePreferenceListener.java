/*
 * Launches the settings fragment's shared intent with a "fragment" extra of "recharge" and the
 * recharge title, starting it from the fragment's context.
 */
package app.ui.home;

import androidx.preference.Preference;

import in.mivatix.app.R;

public final class RechargePreferenceListener implements Preference.OnPreferenceClickListener {
    public final  SettingsFragment2 settingsFragment;

    public RechargePreferenceListener(SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The intent is shared, so these puts overwrite any earlier values of the same keys.
        settingsFragment.intent.putExtra("fragment", "recharge");
        settingsFragment.intent.putExtra("pageTitle", settingsFragment.context.getString(R.string.recharge));
        settingsFragment.context.startActivity(settingsFragment.intent);
        // True marks the click as handled.
        return true;
    }
}
