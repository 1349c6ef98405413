package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;
import app.remote.AppUtils;

/**
 * Reloads the current trip by the trip's phone number; the loading dialog stays up until
 * TrackDetailStatusCallback handles the result.
 */
public final class TrackRefreshClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;

    public TrackRefreshClickListener(TrackDetailActivity trackDetailActivity) {
        this.activity = trackDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(activity.context);
        activity.viewModel.apiClient.refreshNumberStatus(new TrackDetailStatusCallback(activity), String.valueOf(activity.trip.phoneNumber));
    }
}
