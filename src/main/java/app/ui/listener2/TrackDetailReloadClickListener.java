/*
 * On click, shows the loading dialog and requests share text for the trip by its id, passing the
 * result to a ShareTripCallback. It passes the activity itself as the dialog's context.
 */
package app.ui.listener2;

import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import java.util.Objects;

public final class TrackDetailReloadClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        AppUtils.showLoadingDialog(activity);
        activity.apiClient.shareTripText(activity.trip.tripId, new ShareTripCallback(activity));
    }

    public TrackDetailReloadClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
