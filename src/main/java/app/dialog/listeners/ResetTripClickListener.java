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
        AddTripDialog addTripDialog = this.dialog;
        addTripDialog.tripData.origin.address = "";
        addTripDialog.tripData.destination.address = "";
        // Coordinates must be cleared too, so no stale pair remains.
        addTripDialog.tripData.origin.coordinates.clear();
        addTripDialog.tripData.destination.coordinates.clear();
    }
}
