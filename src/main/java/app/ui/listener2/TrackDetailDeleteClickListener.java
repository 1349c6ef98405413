/*
 * Shows the loading dialog, then asks the API client to delete the current trip by its tripId,
 * with DeleteTripCallback receiving the response.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import app.remote.AppUtils;

public final class TrackDetailDeleteClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    public TrackDetailDeleteClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(activity.context);
        activity.apiClient.deleteTrip(activity.trip.tripId, new DeleteTripCallback(activity));
    }
}
