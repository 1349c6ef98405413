/*
 * Saves the language chosen in the settings radio group when clicked. The checked button becomes a
 * language code, which is stored in preferences under "language". The app then reopens
 * MainActivity for a signed-in Firebase user, or WelcomeActivity otherwise. The mapping is the
 * same as in SettingsLanguageListener, so the two must be changed together.
 */
package app.ui.listener2;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.activity.SettingsActivity;
import in.mivatix.app.ui.activity.WelcomeActivity;

import app.remote.PrefsUtil;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        // For example, with the Punjabi button checked, the code becomes "pa".
        switch(activity.languageGroup.getCheckedRadioButtonId()) {
            case R.id.rbHindi:
                activity.language = "hi";
                break;
            case R.id.rbEnglish:
                activity.language = "en";
                break;
            case R.id.rbBengali:
                activity.language = "bn";
                break;
            case R.id.rbMarathi:
                activity.language = "mr";
                break;
            case R.id.rbTamil:
                activity.language = "ta";
                break;
            case R.id.rbTelgu:
                activity.language = "te";
                break;
            case R.id.rbGujarati:
                activity.language = "gu";
                break;
            case R.id.rbPunjabi:
                activity.language = "pa";
                break;
        }
        // If no button is checked, or the id is outside these cases, the earlier activity.language
        // value is saved unchanged.
        PrefsUtil.putPrefString(activity, "language", activity.language);
        activity.openActivity(FirebaseAuth.getInstance().getCurrentUser() != null ? MainActivity.class : WelcomeActivity.class, true);
    }


    public SettingsSaveClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
