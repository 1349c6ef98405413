package app.ui.listener2;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.snackbar.Snackbar;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import app.remote.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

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
        LoginIntoFirebaseActivity loginIntoFirebaseActivity = this.activity;
        // Sign-in is blocked until the terms box is ticked, matching the other login entry point.
        if (!activity.termsCheckBox.isChecked()) {
            Snackbar.j(activity.contentView, activity.getString(R.string.pls_accept_terms_conditions_first), 0).k();
            return;
        }
        AppUtils.showLoadingDialog(activity.context);
        // Copies the default sign-in options and requests an ID token for the web client id
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.l;
        new HashSet();
        new HashMap();
        Objects.requireNonNull(googleSignInOptions, "null reference");
        // The scopes are copied so the shared default options are left unchanged.
        HashSet hashSet = new HashSet(googleSignInOptions.c);
        boolean copiedFlag = googleSignInOptions.f;
        boolean copiedSecondFlag = googleSignInOptions.g;
        String serverClientId = googleSignInOptions.h;
        Account account = googleSignInOptions.d_5;
        String copiedString = googleSignInOptions.i;
        Map<Integer, d.h.a.b.b.a.e.c.a_2> extensionMap = GoogleSignInOptions.D(googleSignInOptions.j);
        String copiedLastString = googleSignInOptions.k;
        String string = activity.getString(R.string.default_web_client_id);
        d.h.a.b.c.a_2.i(string);
        // Fails if the defaults already carry a different server client id; the same id or none is
        // accepted.
        d.h.a.b.c.a_2.e(serverClientId == null || serverClientId.equals(string), "two different server client ids provided");
        hashSet.add(GoogleSignInOptions.n);
        // When scope q is present, scope p is dropped as redundant.
        if (hashSet.contains(GoogleSignInOptions.q)) {
            Scope scope = GoogleSignInOptions.p;
            if (hashSet.contains(scope)) {
                hashSet.remove(scope);
            }
        }
        // Scope o is added unless an account is fixed and no scopes remain; after adding n the set
        // is never empty.
        if (account == null || !hashSet.isEmpty()) {
            hashSet.add(GoogleSignInOptions.o);
        }
        // The fourth argument true requests an ID token for the web client id.
        GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions(3, new ArrayList(hashSet), account, true, copiedFlag, copiedSecondFlag, string, copiedString, extensionMap, copiedLastString);
        loginIntoFirebaseActivity.googleSignInClient = new d.h.a.b.b.a.e.a_2(loginIntoFirebaseActivity, googleSignInOptions2);
        loginIntoFirebaseActivity.startActivityForResult(loginIntoFirebaseActivity.googleSignInClient.d(), 125);
    }
}
