/*
 * Reloads the trip timeline when clicked. It shows a loading dialog on the detail screen and asks
 * the API client for the timeline of the current trip id, with a TrackDetailTimelineCallback built
 * on the same activity receiving the response.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import app.remote.ApiClient;
import app.remote.AppUtils;

/**
 * Fetches the trip timeline of the current trip.
 */
public final class TripRefreshClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;

    public TripRefreshClickListener(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showLoadingDialog(activity.context);
        final ApiClient helper = activity.apiClient;
        final String tripId = activity.trip.tripId;
        final TrackDetailTimelineCallback callback = new TrackDetailTimelineCallback(activity);
        helper.fetchTripTimeline(tripId, callback);
    }
}
