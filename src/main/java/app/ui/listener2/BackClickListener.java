/*
 * Forwards a click on the bound view to the history screen's back handling, so the view acts as an
 * on-screen back button.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailHistoryActivity;

public final class BackClickListener implements View.OnClickListener {
    public final TrackDetailHistoryActivity activity;

    public BackClickListener(TrackDetailHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
