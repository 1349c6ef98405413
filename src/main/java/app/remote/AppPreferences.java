/*
 * Reads app settings from the default SharedPreferences, looking each one up by the string behind
 * a resource id. When a key is not stored, it falls back to a default kept in a static SparseArray
 * under that same resource id. The constructor fills those defaults, so a getValue call works only
 * on an object built by the constructor.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import in.mivatix.app.R;

public class AppPreferences {
    public static final SparseArray<Object> defaults = new SparseArray<>();
    public static AppPreferences instance;
    public SharedPreferences prefs;
    public Context context;
    public SharedPreferences.Editor editor;

    public String getValue(int resourceId) {
        // Defaults are cast to String, so only ids with string defaults may be passed here. A
        // resource id with no registered default returns null when the key is unset.
        return prefs.getString(context.getString(resourceId), (String) defaults.get(resourceId));
    }

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        defaults.put(R.string.pref_app_theme_key, context.getString(R.string.pref_app_theme_default_value));
        defaults.put(R.string.pref_reject_call_timer_key, context.getString(R.string.pref_reject_call_timer_default_value));
        defaults.put(R.string.pref_answer_call_timer_key, context.getString(R.string.pref_answer_call_timer_default_value));
        defaults.put(R.string.pref_default_page_key, context.getString(R.string.pref_default_page_default_value));
        defaults.put(R.string.pref_is_first_instance_key, context.getResources().getBoolean(R.bool.pref_is_first_instance_default_value));
        defaults.put(R.string.pref_last_version_key, -1);
    }

    /**
     * Throws unless the static instance field has been assigned.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
        return instance;
    }
}
