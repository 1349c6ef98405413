/*
 * On click, asks the view model's ApiClient to delete the current trip, with the trip id converted
 * to a string, and hands the result to a TripDeleteCallback for the same TrackDetailActivity.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class TrackDetailShareClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.viewModel.apiClient.deleteTrip(String.valueOf(activity.trip.tripId), new TripDeleteCallback(activity));
    }


    public TrackDetailShareClickListener(TrackDetailActivity activity) {
        this.activity = activity;
    }
}
