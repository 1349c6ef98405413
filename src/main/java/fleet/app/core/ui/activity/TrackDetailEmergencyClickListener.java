package fleet.app.core.ui.activity;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;
import app.remote.AppUtils;
import app.ui.listener2.EmergencyMapCallback;

/**
 * Shows a loading dialog and requests the emergency places near the trip; EmergencyMapCallback
 * dismisses the dialog and opens the emergency map.
 */
public final class TrackDetailEmergencyClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        AppUtils.showLoadingDialog(activity.activity);
        // Throws if activity.trip is null.
        activity.apiClient.fetchEmergencyNearby(activity.trip.tripId, new EmergencyMapCallback(activity));
    }

    public TrackDetailEmergencyClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
