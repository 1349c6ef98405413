/*
 * Logs the user out by signing out of Firebase Auth and clearing stored preferences through
 * ClearPrefsRunnable. It then opens LoginIntoFirebaseActivity and finishes the current activity.
 */
package app.ui.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;

public final class LogoutClickListener implements android.view.View.OnClickListener {
    public final SettingsFragment2 settingsFragment;

    public LogoutClickListener(final SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(final View view) {
        FirebaseAuth.getInstance().signOut();
        // Runs on AsyncTask's shared executor without being awaited, so the login screen can start
        // before clearing ends.
        AsyncTask.execute(new ClearPrefsRunnable(settingsFragment));
        settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), LoginIntoFirebaseActivity.class));
        settingsFragment.getActivity().finish();
    }
}
