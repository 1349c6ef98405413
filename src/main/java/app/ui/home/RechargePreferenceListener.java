package app.ui.home;

import androidx.preference.Preference;

import in.mivatix.app.R;

/**
 * Opens the recharge screen through the fragment's shared intent.
 */
public final class RechargePreferenceListener implements Preference.OnPreferenceClickListener {
    public final  SettingsFragment2 settingsFragment;

    public RechargePreferenceListener(SettingsFragment2 settingsFragment2) {
        this.settingsFragment = settingsFragment2;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment2 settingsFragment2 = this.settingsFragment;
        // The same intent object is reused, so extras set here persist into later uses of it.
        settingsFragment2.intent.putExtra("fragment", "recharge");
        settingsFragment2.intent.putExtra("pageTitle", settingsFragment2.context.getString(R.string.recharge));
        // Started from the context, so the recharge screen opens independently of this fragment's
        // result.
        settingsFragment2.context.startActivity(settingsFragment2.intent);
        return true;
    }
}
