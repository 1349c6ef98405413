/*
 * Gates FirebaseUI sign-in on the terms checkbox: a tap starts sign-in only when the box is
 * checked, and otherwise shows a snackbar asking the user to accept the terms.
 */
package app.ui.listener2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;

public final class TermsCheckClickListener implements View.OnClickListener {
    public final LoginIntoFirebaseActivity activity;

    public TermsCheckClickListener(LoginIntoFirebaseActivity loginIntoFirebaseActivity) {
        this.activity = loginIntoFirebaseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.termsCheckBox.isChecked()) {
            activity.startFirebaseUi();
        } else {
            Snackbar.make(activity.contentView, activity.getString(R.string.pls_accept_terms_conditions_first), Snackbar.LENGTH_LONG).show();
        }
    }
}
