/*
 * Handles the confirm button of a follow-up dialog during trip creation: it submits the stored
 * trip through AddTripDialog.createTrip with the flag set to true, where SubmitTripClickListener
 * passes false, and then closes that confirmation dialog.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import app.model.TripInfo;
import app.remote.ApiClient;
import in.mivatix.app.ui.dialog.AddTripDialog;

public final class AddTripConfirmListener implements View.OnClickListener {
    public final AddTripDialog dialog;
    public final TripInfo tripInfo;
    public final ApiClient apiClient;
    public final View view;
    public final Dialog confirmDialog;

    public AddTripConfirmListener(AddTripDialog addTripDialog, TripInfo tripInfo, ApiClient apiClient, View view, Dialog dialog) {
        this.dialog = addTripDialog;
        this.tripInfo = tripInfo;
        this.apiClient = apiClient;
        this.view = view;
        this.confirmDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Passes the view captured at construction, not the button that was clicked.
        this.dialog.createTrip(this.tripInfo, Boolean.valueOf(true), this.apiClient, this.view);
        this.confirmDialog.dismiss();
    }
}
