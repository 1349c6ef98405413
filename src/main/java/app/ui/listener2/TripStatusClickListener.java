/*
 * On click, asks the view model's ApiClient to delete the current trip by its id as a string, and
 * leaves the result to a DeleteTripCallback for the same TrackDetailActivityNew.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TripStatusClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        activity.viewModel.apiClient.deleteTrip(String.valueOf(activity.trip.tripId), new DeleteTripCallback(activity));
    }


    public TripStatusClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
