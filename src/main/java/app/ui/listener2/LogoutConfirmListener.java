package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;

/**
 * Clears the session before moving to login, so the next screen starts signed out.
 */
public final class LogoutConfirmListener implements View.OnClickListener {
    public final TripDetailBaseActivity fragment;

    @Override
    public final void onClick(View v) {
        TripDetailBaseActivity tripDetailBaseActivity = fragment;
        tripDetailBaseActivity.signOut();
        tripDetailBaseActivity.openActivity(LoginIntoFirebaseActivity.class, true);
    }

    public LogoutConfirmListener(TripDetailBaseActivity fragment) {
        this.fragment = fragment;
    }
}
