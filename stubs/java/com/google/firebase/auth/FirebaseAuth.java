// Stand-in for Firebase Authentication (a sign-in service that cannot run here). It keeps the
// signed-in user in the app's private preferences, so the user stays signed in across starts
// as with the real service. Only the members the app calls, plus signIn for the stand-in's
// own sign-in screen.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
    }

    public FirebaseUser getCurrentUser() {
        String uid = store().getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    public FirebaseUser signIn(String phoneNumber, String email, String displayName) {
        String uid = "uid" + Math.abs((phoneNumber + "|" + email).hashCode());
        store().edit().clear().putString("uid", uid).putString("phone", phoneNumber).putString("email", email)
                .putString("name", displayName).putInt("token_serial", 1).commit();
        return getCurrentUser();
    }

    public void signOut() {
        store().edit().clear().commit();
    }
}
