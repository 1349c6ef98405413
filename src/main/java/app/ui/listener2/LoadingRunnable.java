package app.ui.listener2;

import in.mivatix.app.ui.activity.TrackDetailActivity;

import app.remote.AppUtils;

/**
 * Shows the loading dialog; posted to the UI thread before the trip history is requested.
 */
public final class LoadingRunnable implements Runnable {
    public final TrackDetailActivity activity;

    public LoadingRunnable(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showLoadingDialog(this.activity);
    }
}
