/*
 * On click, shows the loading dialog and asks the activity view model's API client to export the
 * current trip. A TripReportCallback that holds this activity receives the reply.
 */
package app.ui.listener2;

import android.view.View;

import app.remote.AppUtils;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class TrackDetailTrackClickListener implements View.OnClickListener {
    public TrackDetailTrackClickListener(TrackDetailActivity activity) {
        this.activity = activity;
    }

    public final TrackDetailActivity activity;

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(activity.context);
        activity.viewModel.apiClient.exportTripData(activity.trip, new TripReportCallback(activity));
    }
}
