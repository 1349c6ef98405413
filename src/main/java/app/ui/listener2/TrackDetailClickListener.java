/*
 * On click, shows the loading dialog and asks the activity's ApiClient for shareable text for the
 * current trip. The reply goes to a TrackDetailShareCallback for the same TrackDetailActivity.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import app.remote.AppUtils;

public final class TrackDetailClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(activity);
        activity.apiClient.shareTripText(activity.trip.tripId, new TrackDetailShareCallback(activity));
    }

    public TrackDetailClickListener(TrackDetailActivity activity) {
        this.activity = activity;
    }
}
