package in.mivatix.app.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import app.remote.PrefsUtil;
import app.ui.listener2.SettingsLanguageListener;
import app.ui.listener2.SettingsSaveClickListener;
import app.ui.listener2.TripDetailBaseActivity;

import in.mivatix.app.R;

/**
 * Language choice: checking a language (or pressing save) stores it as pref "language" and moves
 * on to MainActivity when signed in, else to WelcomeActivity.
 */
public class SettingsActivity extends TripDetailBaseActivity {
    public RadioGroup languageGroup;
    /**
     * The language saved when no known radio button is checked: the stored one, or null.
     */
    public String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        language = PrefsUtil.getPrefStringOrNull(this, "language");
        languageGroup = findViewById(R.id.rg_language);
        // The stored language is shown checked before the listener is attached, so showing it
        // does not save and navigate.
        Integer checkedId = radioFor(language);
        if (checkedId != null) {
            languageGroup.check(checkedId);
        }
        languageGroup.setOnCheckedChangeListener(new SettingsLanguageListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SettingsSaveClickListener(this));
    }

    /**
     * The radio button of a locale code, or null for none or an unknown code.
     */
    private static Integer radioFor(String language) {
        if (language == null) {
            return null;
        }
        switch (language) {
            case "hi":
                return R.id.rbHindi;
            case "en":
                return R.id.rbEnglish;
            case "bn":
                return R.id.rbBengali;
            case "mr":
                return R.id.rbMarathi;
            case "ta":
                return R.id.rbTamil;
            case "te":
                return R.id.rbTelgu;
            case "gu":
                return R.id.rbGujarati;
            case "pa":
                return R.id.rbPunjabi;
            default:
                return null;
        }
    }
}
