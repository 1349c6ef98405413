// Stand-in for Firebase Remote Config (a cloud service that cannot be reached here). There is no
// server to fetch from, so fetchAndActivate() completes at once and every value comes from the
// in-app defaults below (the values the app reads: vh_types, traqo_help_vid, support_num). A key
// with no default reads as "", as in the real client.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
        // Vehicle types for the add-trip dialog, which splits the value on ",".
        defaults.put("vh_types", "Open Truck,Container,Trailer,Tanker,Tipper,LCV");
        // The help video, opened with ACTION_VIEW by the help dialog.
        defaults.put("traqo_help_vid", "https://www.youtube.com/results?search_query=mivatix+app+demo");
        // The support number dialled from the help dialog.
        defaults.put("support_num", "9000000000");
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Completes successfully with false: nothing new was fetched, the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }
}
