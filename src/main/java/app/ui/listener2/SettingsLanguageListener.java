/*
 * Reacts to any change in the settings language radio group. It maps the checked button to a
 * language code and stores the code in preferences under "language". It then reopens the app in
 * MainActivity when a Firebase user is signed in, or in WelcomeActivity otherwise.
 */
package app.ui.listener2;

import android.widget.RadioGroup;

import com.google.firebase.auth.FirebaseAuth;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.activity.SettingsActivity;
import in.mivatix.app.ui.activity.WelcomeActivity;

import app.remote.PrefsUtil;

public final class SettingsLanguageListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The switch reads the group's checked id rather than the checkedId argument; for example,
        // checking the Tamil button sets language to "ta".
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
        // If the checked id matches no case, activity.language keeps its earlier value, and that
        // value is stored again.
        PrefsUtil.putPrefString(activity, "language", activity.language);
        // Saving comes before the restart, so the preference already holds the new code when the
        // next screen opens.
        activity.openActivity(FirebaseAuth.getInstance().getCurrentUser() != null ? MainActivity.class : WelcomeActivity.class, true);
    }


    public SettingsLanguageListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
