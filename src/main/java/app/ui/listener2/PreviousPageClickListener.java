/*
 * Moves the GetUserActivity pager back one page and hides the back button once the first page is
 * reached.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.GetUserActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final GetUserActivity activity;

    @Override
    public final void onClick(View v) {
        // Nothing happens when the pager is missing or already on page 0. For example, a click on
        // page 1 moves to page 0 and hides backButton.
        if (activity.viewPager != null) {
            if (activity.viewPager.getCurrentItem() > 0) {
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1);
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.backButton.setVisibility(View.GONE);
                }
            }
        }
    }


    public PreviousPageClickListener(GetUserActivity activity) {
        this.activity = activity;
    }
}
