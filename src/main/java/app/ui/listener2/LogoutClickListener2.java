/*
 * Signs the user out through the profile pager's host activity and then opens
 * LoginIntoFirebaseActivity. It acts as the YES action of the change-mobile confirmation popup.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.GetUserActivity;
import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;

public final class LogoutClickListener2 implements View.OnClickListener {
    public final GetUserActivity.ProfilePagerAdapter profilePagerAdapter;

    @Override
    public final void onClick(View view) {
        // Sign-out runs before navigation, so it has already been requested when the login screen
        // is opened.
        profilePagerAdapter.activity.signOut();
        GetUserActivity getUserActivity = profilePagerAdapter.activity;
        getUserActivity.openActivity(LoginIntoFirebaseActivity.class, true);
    }


    public LogoutClickListener2(GetUserActivity.ProfilePagerAdapter profilePagerAdapter) {
        this.profilePagerAdapter = profilePagerAdapter;
    }
}
