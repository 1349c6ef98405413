/*
 * On click, signs the user out and only then opens LoginIntoFirebaseActivity, passing true as
 * openActivity's second argument. Both steps run within the same click.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final TripDetailBaseActivity activity;

    @Override
    public final void onClick(View v) {
        activity.signOut();
        activity.openActivity(LoginIntoFirebaseActivity.class, true);
    }

    public LogoutConfirmListener(TripDetailBaseActivity activity) {
        this.activity = activity;
    }
}
