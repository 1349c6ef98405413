/*
 * On click, shows the loading dialog and asks the activity's ApiClient for nearby emergency data
 * for the current trip id. The reply goes to a TrackDetailEmergencyCallback bound to the same
 * activity.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import app.remote.AppUtils;

public final class ReportDownloadClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;

    @Override
    public final void onClick(View v) {
        AppUtils.showLoadingDialog(activity.activity);
        activity.apiClient.fetchEmergencyNearby(activity.trip.tripId, new TrackDetailEmergencyCallback(activity));
    }


    public ReportDownloadClickListener(TrackDetailActivity activity) {
        this.activity = activity;
    }
}
