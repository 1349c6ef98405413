/*
 * Settings screen built from the root_preferences XML. onCreatePreferences gives the app tour,
 * about, logout and auto trip end entries listeners that each keep a reference back to this
 * fragment. onViewCreated then sets the context, the shared intent and the activity-scoped
 * DashboardViewModel that those listeners read, so they depend on the view existing. Auto trip end
 * changes go to the server first and are applied only in TripSettingCallback.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.wallet.DashboardViewModel;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;

public class SettingsFragment2 extends PreferenceFragmentCompat {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public DashboardViewModel viewModel;
    public Intent intent;
    public Context context;

    public SettingsFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load preferences from an XML resource
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        // findPreference returns an entry only when the key string matches a key in
        // root_preferences.
        Preference appTourPreference = findPreference(getString(R.string.pref_key_app_tour));
        Preference aboutPreference = findPreference(getString(R.string.pref_key_about_us));
        Preference logoutPreference = findPreference(getString(R.string.pref_key_logout));

        CheckBoxPreference autoEnd =
                findPreference(getString(R.string.pref_key_auto_trip_end));

        // When the XML has no auto trip end entry, no change listener is set.
        if (autoEnd != null) {
            autoEnd.setOnPreferenceChangeListener(new AutoTripEndChangeListener(this, autoEnd));
        }

        logoutPreference.setOnPreferenceClickListener(new LogoutPreferenceClickListener(this));
        aboutPreference.setOnPreferenceClickListener(new AboutPreferenceClickListener(this));
        appTourPreference.setOnPreferenceClickListener(new AppTourPreferenceClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent, zero-height divider removes the lines between preference rows.
        this.setDivider(new ColorDrawable(Color.TRANSPARENT));
        this.setDividerHeight(0);
        // The context is null until this runs.
        this.context = view.getContext();
        // The shared intent that the About preference fills with its page extras.
        this.intent = new Intent(this.context, FragmentActivity.class);
        // The view model is shared with the activity; the auto-trip-end and logout listeners read
        // its API client and DAOs.
        if (getActivity() != null) {
            // Scoped to the activity, so every fragment of that activity gets the same
            // DashboardViewModel instance.
            viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
