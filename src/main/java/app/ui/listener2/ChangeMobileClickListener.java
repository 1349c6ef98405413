/*
 * Asks the user to confirm changing their mobile number through the profile pager's host activity;
 * pressing YES runs a LogoutClickListener2, which signs the user out and opens the login screen.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.GetUserActivity;

public final class ChangeMobileClickListener implements View.OnClickListener {
    public final GetUserActivity.ProfilePagerAdapter profilePagerAdapter;

    @Override
    public final void onClick(View v) {
        GetUserActivity getUserActivity = profilePagerAdapter.activity;
        View.OnClickListener onDialogClickListener = new LogoutClickListener2(profilePagerAdapter);
        // The popup uses an info icon and a YES button label, and the LogoutClickListener2 created
        // above is that button's action.
        getUserActivity.showCustomPopup(R.drawable.ic_info_outline_black_24dp, "Are you sure to change mobile?", onDialogClickListener, true, "YES");
    }


    public ChangeMobileClickListener(GetUserActivity.ProfilePagerAdapter profilePagerAdapter) {
        this.profilePagerAdapter = profilePagerAdapter;
    }
}
