/*
 * On click, shows the loading dialog and asks the activity's API client for the trip timeline by
 * trip id, handing the result to a TripTimelineCallback. Nothing here dismisses the dialog, so
 * that is left to the callback.
 */
package app.ui.listener2;

import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TrackDetailRefreshClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        AppUtils.showLoadingDialog(activity.context);
        activity.apiClient.fetchTripTimeline(activity.trip.tripId, new TripTimelineCallback(activity));
    }

    public TrackDetailRefreshClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
