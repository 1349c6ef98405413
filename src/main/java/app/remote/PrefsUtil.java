/*
 * Reads and writes strings in one named SharedPreferences file in multi-process mode, separate
 * from the default file that AppPreferences uses. The two getters differ only in what an unset key
 * returns.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    private static final String PREF_FILE_NAME = "user_app_shared_values";

    public static void putPrefString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but the new value is readable in this process at
        // once.
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS).edit();
        edit.putString(key,value);
        edit.apply();
    }

    /**
     * An unset key gives "0", so callers such as ApiClient compare with "0" or check length rather
     * than testing for null.
     */
    public static String getPrefString(Context context, String key) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .getString(key, "0");
    }

    public static String getPrefStringOrNull(Context context, String key) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .getString(key, null);
    }

}
