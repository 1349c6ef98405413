/*
 * Click handler that calls MainActivity.showHelpDialog. It ignores the clicked view, so one
 * instance can serve any number of views.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.showHelpDialog();
    }
}
