// Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth). ID tokens are opaque
// strings; a forced refresh issues a new one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return FirebaseAuth.store().getString("phone", null);
    }

    public String getEmail() {
        return FirebaseAuth.store().getString("email", null);
    }

    public String getDisplayName() {
        return FirebaseAuth.store().getString("name", null);
    }

    /** Stores the new display name of the signed-in user. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        FirebaseAuth.store().edit().putString("name", request.displayName).commit();
        return Tasks.forResult(null);
    }

    /** Stores the new email of the signed-in user. */
    public Task<Void> updateEmail(String email) {
        FirebaseAuth.store().edit().putString("email", email).commit();
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        int serial = FirebaseAuth.store().getInt("token_serial", 1);
        if (forceRefresh) {
            FirebaseAuth.store().edit().putInt("token_serial", ++serial).commit();
        }
        return Tasks.forResult(new GetTokenResult("idtoken-" + uid + "-" + serial));
    }
}
