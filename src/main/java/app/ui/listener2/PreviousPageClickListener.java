package app.ui.listener2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import in.mivatix.app.ui.activity.GetUserActivity;

/**
 * Moves the pager back one page and hides the back button once it reaches the first page.
 */
public final class PreviousPageClickListener implements View.OnClickListener {
    public final GetUserActivity activity;

    @Override
    public final void onClick(View v) {
        GetUserActivity activity = this.activity;
        if (activity.viewPager != null) {
            ViewPager viewPager = activity.viewPager;
            // Does nothing on the first page, so the index never goes below zero.
            if (viewPager.getCurrentItem() > 0) {
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1);
                if (activity.viewPager.getCurrentItem() == 0) {
                    // 8 is View.GONE.
                    activity.backButton.setVisibility(8);
                }
            }
        }
    }


    public PreviousPageClickListener(GetUserActivity activity) {
        this.activity = activity;
    }
}
