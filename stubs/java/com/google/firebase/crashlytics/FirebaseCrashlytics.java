// Stand-in for Firebase Crashlytics (crash reports go to a cloud service that cannot be reached
// here). Only the member the app calls: the user id that reports would carry is kept and logged.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i("FirebaseCrashlytics", "user id set to " + identifier);
    }
}
