package app.dialog.listeners;

import android.view.View;

import in.mivatix.app.ui.dialog.AddTripDialog;

/**
 * Closes the dialog and clears the trip endpoints.
 */
public final class ResetTripClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;

    public ResetTripClickListener(AddTripDialog addTripDialog) {
        this.dialog = addTripDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        dialog.tripData.origin.address = "";
        dialog.tripData.destination.address = "";
        // Coordinates must be cleared too, so no stale pair remains.
        dialog.tripData.origin.coordinates.clear();
        dialog.tripData.destination.coordinates.clear();
    }
}
