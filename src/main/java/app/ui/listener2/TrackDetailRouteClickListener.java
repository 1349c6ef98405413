/*
 * Click handler that forwards every click to TrackDetailActivity.confirmEndTrip. The view itself
 * is ignored, so that method alone decides what happens next.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class TrackDetailRouteClickListener implements View.OnClickListener {
    public TrackDetailRouteClickListener(TrackDetailActivity activity) {
        this.activity = activity;
    }

    public final TrackDetailActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.confirmEndTrip();
    }
}
