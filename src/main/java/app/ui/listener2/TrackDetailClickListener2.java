/*
 * Click handler that calls TrackDetailActivity.moveCameraToCurrent. The clicked view is not used,
 * so one instance can serve several views.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class TrackDetailClickListener2 implements View.OnClickListener {
    public TrackDetailClickListener2(TrackDetailActivity activity) {
        this.activity = activity;
    }

    public final TrackDetailActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.moveCameraToCurrent();
    }
}
