/*
 * Base activity that picks a theme style from the stored theme preference string and its themeMode
 * field. The onStart method calls applyTheme each time the activity becomes visible, so a
 * preference changed elsewhere takes effect on return. The first application only sets the style.
 * A later, different style finishes the activity and starts it again with its own intent.
 */
package app.ui.listener2;

import in.mivatix.app.R;
import app.remote.AppPreferences;

public abstract class ThemedActivity extends TripDetailBaseActivity {
    /**
     * The value -1 marks that no theme has been applied yet; applyTheme uses it to tell the first
     * application from a change.
     */
    public int currentTheme = -1;
    /**
     * Defaults to 0. Any value other than 1 or 2 defers to AppHelpers.themeFor.
     */
    public int themeMode;

    public void applyTheme() {
        int themeId;
        if (AppPreferences.instance == null) {
            // The shared preferences instance is created on first use, with the application
            // context.
            AppPreferences.instance = new AppPreferences(getApplicationContext());
        }
        String value = AppPreferences.instance.getValue(R.string.pref_app_theme_key);
        // Mode 1 picks NoActionBar styles, mode 2 TransparentStatusBar styles; every other mode
        // defers to AppHelpers.themeFor.
        if (themeMode == 0) {
            themeId = AppHelpers.themeFor(value);
        } else if (themeMode == 1) {
            int themeIndex = -1;
            // A switch on a String needs a non-null value, so a null preference would throw
            // NullPointerException here. Unrecognised strings leave themeIndex at -1.
            switch (value) {
                case "dark;pink":
                    themeIndex = 0;
                    break;
                case "amoled;green":
                    themeIndex = 1;
                    break;
                case "amoled;pink":
                    themeIndex = 2;
                    break;
                case "light;cream":
                    themeIndex = 3;
                    break;
                case "light;green":
                    themeIndex = 4;
                    break;
                case "dark;green":
                    themeIndex = 5;
                    break;
            }
            if (themeIndex == 0) {
                themeId = R.style.AppTheme_Dark_Pink_NoActionBar;
            } else if (themeIndex == 1) {
                themeId = R.style.AppTheme_AMOLED_Green_NoActionBar;
            } else if (themeIndex == 2) {
                themeId = R.style.AppTheme_AMOLED_Pink_NoActionBar;
            } else if (themeIndex == 3) {
                themeId = R.style.AppTheme_Light_Cream_NoActionBar;
            } else if (themeIndex == 4) {
                themeId = R.style.AppTheme_Light_Green_NoActionBar;
            } else if (themeIndex != 5) {
                // This branch takes index -1, so any unrecognised preference falls back to Light
                // Pink. For example, "light;cream" gives index 3 and Light Cream, while "blue"
                // gives Light Pink.
                themeId = R.style.AppTheme_Light_Pink_NoActionBar;
            } else {
                themeId = R.style.AppTheme_Dark_Green_NoActionBar;
            }
        } else if (themeMode != 2) {
            themeId = AppHelpers.themeFor(value);
        } else {
            int themeIndex = -1;
            switch (value) {
                case "dark;pink":
                    themeIndex = 0;
                    break;
                case "amoled;green":
                    themeIndex = 1;
                    break;
                case "amoled;pink":
                    themeIndex = 2;
                    break;
                case "light;cream":
                    themeIndex = 3;
                    break;
                case "light;green":
                    themeIndex = 4;
                    break;
                case "dark;green":
                    themeIndex = 5;
                    break;
            }
            if (themeIndex == 0) {
                themeId = R.style.AppTheme_Dark_Pink_TransparentStatusBar;
            } else if (themeIndex == 1) {
                themeId = R.style.AppTheme_AMOLED_Green_TransparentStatusBar;
            } else if (themeIndex == 2) {
                themeId = R.style.AppTheme_AMOLED_Pink_TransparentStatusBar;
            } else if (themeIndex == 3) {
                themeId = R.style.AppTheme_Light_Cream_TransparentStatusBar;
            } else if (themeIndex == 4) {
                themeId = R.style.AppTheme_Light_Green_TransparentStatusBar;
            } else if (themeIndex != 5) {
                // Unrecognised preferences fall back to Light Pink here too, in its transparent
                // status bar form.
                themeId = R.style.AppTheme_Light_Pink_TransparentStatusBar;
            } else {
                themeId = R.style.AppTheme_Dark_Green_TransparentStatusBar;
            }
        }
        // The first application only sets the theme; later changes restart the activity
        boolean firstApply = this.currentTheme == -1;
        // An unchanged style does nothing. The restarted instance begins at -1 again, so it only
        // sets the style and does not loop.
        if (this.currentTheme != themeId) {
            this.currentTheme = themeId;
            setTheme(themeId);
            if (!firstApply) {
                finish();
                // The new instance is built with the same intent, so it reopens the same content
                // under the new style.
                startActivity(getIntent());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyTheme();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow acts like Back, and returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
