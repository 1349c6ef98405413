package app.ui.listener2;

import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

/**
 * Shows the loading dialog and starts a report load through the API client; the callback must
 * dismiss it.
 */
public final class TrackDetailLoadClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        AppUtils.showLoadingDialog(activity.context);
        activity.viewModel.apiClient.exportTripData(activity.trip,new ReportDownloadCallback(activity));
    }

    public TrackDetailLoadClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
