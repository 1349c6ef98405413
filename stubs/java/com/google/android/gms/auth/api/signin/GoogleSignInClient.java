// Stand-in for Google Sign-In's client (see GoogleSignInOptions): its sign-in intent opens the
// stand-in sign-in screen in its Google mode.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.standin.SignInActivity;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class).putExtra(SignInActivity.EXTRA_GOOGLE, true);
    }
}
