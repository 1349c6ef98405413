/*
 * Advances the welcome pager one slide per tap. Once past the last slide, it opens the login
 * screen and closes the welcome screen.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import in.mivatix.app.ui.activity.WelcomeActivity;

public final class WelcomeNextClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeNextClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int currentItem = activity.viewPager.getCurrentItem() + 1;
        // For example, with 3 slides, a tap on slide 1 moves to slide 2, and a tap on slide 2
        // gives 3, which is not below 3, so login opens.
        if (currentItem < activity.slideLayouts.length) {
            activity.viewPager.setCurrentItem(currentItem);
            return;
        }
        // Past the last slide: continue to the login screen
        activity.startActivity(new Intent(activity, LoginIntoFirebaseActivity.class));
        // Finishing here keeps Back on the login screen from returning to the welcome slides.
        activity.finish();
    }
}
