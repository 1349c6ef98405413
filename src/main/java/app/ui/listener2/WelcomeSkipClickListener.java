/*
 * Skips the remaining welcome slides from any slide: it opens the login screen and finishes the
 * welcome screen, so Back does not return to it.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import in.mivatix.app.ui.activity.WelcomeActivity;

public final class WelcomeSkipClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeSkipClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, LoginIntoFirebaseActivity.class));
        activity.finish();
    }
}
