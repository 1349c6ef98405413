/*
 * Lets the keyboard's done action act like the profile pager's next button. It logs each editor
 * action under the activity's tag. On IME_ACTION_DONE it clicks nextButton through callOnClick,
 * provided both the pager and the button exist. Returning false lets the text view's default
 * handling for the action run as well.
 */
package app.ui.listener2;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import in.mivatix.app.ui.activity.GetUserActivity;

// Editor action listener that presses the next button when the done action is triggered.
public final class UserEditorActionListener implements TextView.OnEditorActionListener {
    public final GetUserActivity.ProfilePagerAdapter host;


    public UserEditorActionListener(GetUserActivity.ProfilePagerAdapter host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.e(this.host.activity.tag, "onCreate: setOnEditorActionListener " + actionId);
        // Other actions are only logged.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            GetUserActivity activity = this.host.activity;
            if (activity.viewPager != null && activity.nextButton != null) {
                activity.nextButton.callOnClick();
            }
        }
        return false;
    }
}
