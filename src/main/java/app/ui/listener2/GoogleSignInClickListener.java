package app.ui.listener2;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import app.remote.AppUtils;

/**
 * Builds Google sign-in options from the defaults plus an ID token request and starts the picker
 * with request code 125.
 */
public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginIntoFirebaseActivity activity;

    public GoogleSignInClickListener(LoginIntoFirebaseActivity loginIntoFirebaseActivity) {
        this.activity = loginIntoFirebaseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Sign-in is blocked until the terms box is ticked, matching the other login entry point.
        if (!activity.termsCheckBox.isChecked()) {
            Snackbar.make(activity.contentView, activity.getString(R.string.pls_accept_terms_conditions_first), Snackbar.LENGTH_LONG).show();
            return;
        }
        AppUtils.showLoadingDialog(activity.context);
        // Copies the default sign-in options (the shared defaults are left unchanged), requests an
        // ID token for the web client id and the email. Fails if the defaults already carry a
        // different server client id; the same id or none is accepted.
        String webClientId = activity.getString(R.string.default_web_client_id);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();
        activity.googleSignInClient = GoogleSignIn.getClient(activity, signInOptions);
        activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), LoginIntoFirebaseActivity.RC_GOOGLE_SIGN_IN);
    }
}
