package app.ui.listener2;

import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

/**
 * Shows the loading dialog, then requests the timeline for the current trip; the callback must
 * dismiss it.
 */
public final class TrackDetailRefreshClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        TrackDetailActivityNew trackDetailActivity = activity;
        AppUtils.showLoadingDialog(trackDetailActivity.context);
        trackDetailActivity.tripLoader.fetchTripTimeline(trackDetailActivity.trip.tripId, new TripTimelineCallback(trackDetailActivity));
    }

    public TrackDetailRefreshClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
