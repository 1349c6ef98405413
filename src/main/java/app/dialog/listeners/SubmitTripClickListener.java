/*
 * Validates the add-trip form and, when it passes, fills the shared trip data from the form and
 * submits it through AddTripDialog.createTrip with the flag set to false. The checks run in a
 * fixed order, and only the first one that fails is reported in a toast.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.ui.dialog.AddTripDialog;

public final class SubmitTripClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;
    public final View view;

    public SubmitTripClickListener(AddTripDialog addTripDialog, View view) {
        this.dialog = addTripDialog;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        dialog.phoneNumber = dialog.etMobile.getText().toString();
        // A typed origin is used only when no suggestion was picked, since a pick has already set
        // the address.
        if (dialog.tripData.origin.address.length() == 0) {
            dialog.tripData.origin.address = dialog.etFrom.getText().toString();
        }
        if (dialog.tripData.destination.address.length() == 0) {
            dialog.tripData.destination.address = dialog.etTo.getText().toString();
        }
        int message;
        // For example, a phone of "98765" with a vehicle number filled in passes this check and
        // fails the next one, because its length is 5, not 10.
        if (dialog.etVhNum.getText().toString().length() == 0 || dialog.phoneNumber.length() == 0) {
            message = R.string.pls_fill_all_form;
        } else if (dialog.phoneNumber.length() != 10) {
            message = R.string.pls_enter_10_digit_mobile;
        } else if (dialog.tripData.origin.address.length() == 0) {
            message = R.string.pls_enter_origin;
        } else if (dialog.tripData.destination.address.length() != 0) {
            dialog.tripData.truckNumber = dialog.etVhNum.getText().toString();
            TripInfo tripInfo = dialog.tripData;
            tripInfo.phoneNumber = dialog.phoneNumber;
            Spinner spinner = dialog.spnVhType;
            if (!(spinner == null || dialog.vhTypes == null)) {
                // The spinner position indexes vhTypes directly, so the array must be ordered like
                // the spinner's items.
                tripInfo.vehicleType = dialog.vhTypes[spinner.getSelectedItemPosition()];
            }
            dialog.createTrip(dialog.tripData, Boolean.valueOf(false), dialog.apiClient, this.view);
            return;
        } else {
            message = R.string.pls_enter_destination;
        }
        Toast.makeText(dialog.context, dialog.getString(message), Toast.LENGTH_LONG).show();
    }
}
