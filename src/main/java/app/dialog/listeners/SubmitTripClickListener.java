package app.dialog.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.ui.dialog.AddTripDialog;

/**
 * Checks the form and submits a new trip.
 */
public final class SubmitTripClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;
    public final View view;

    public SubmitTripClickListener(AddTripDialog addTripDialog, View view) {
        this.dialog = addTripDialog;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        AddTripDialog addTripDialog = this.dialog;
        View view2 = this.view;
        addTripDialog.phoneNumber = addTripDialog.etMobile.getText().toString();
        // A typed place that was never picked from the list still counts as the address, but gets
        // no coordinates.
        if (addTripDialog.tripData.origin.address.length() == 0) {
            addTripDialog.tripData.origin.address = addTripDialog.etFrom.getText().toString();
        }
        if (addTripDialog.tripData.destination.address.length() == 0) {
            addTripDialog.tripData.destination.address = addTripDialog.etTo.getText().toString();
        }
        // Toast length 1 is LENGTH_LONG.
        int i = 1;
        Context context;
        int i2;
        // Checks in order: vehicle number and phone filled, phone exactly 10 characters, origin,
        // destination. Only the first failure is shown.
        if (addTripDialog.etVhNum.getText().toString().length() == 0 || addTripDialog.phoneNumber.length() == 0) {
            context = addTripDialog.context;
            i2 = R.string.pls_fill_all_form;
        } else if (addTripDialog.phoneNumber.length() != 10) {
            context = addTripDialog.context;
            i2 = R.string.pls_enter_10_digit_mobile;
        } else if (addTripDialog.tripData.origin.address.length() == 0) {
            context = addTripDialog.context;
            i2 = R.string.pls_enter_origin;
        } else if (addTripDialog.tripData.destination.address.length() != 0) {
            addTripDialog.tripData.truckNumber = addTripDialog.etVhNum.getText().toString();
            TripInfo tripInfo = addTripDialog.tripData;
            tripInfo.phoneNumber = addTripDialog.phoneNumber;
            Spinner spinner = addTripDialog.spnVhType;
            // Vehicle type stays unchanged if the spinner or type list is missing.
            if (!(spinner == null || addTripDialog.vhTypes == null)) {
                tripInfo.vehicleType = addTripDialog.vhTypes[spinner.getSelectedItemPosition()];
            }
            // The flag false marks the normal path; the confirm dialog path passes true.
            addTripDialog.createTrip(addTripDialog.tripData, Boolean.valueOf(false), addTripDialog.apiClient, view2);
            return;
        } else {
            context = addTripDialog.context;
            i2 = R.string.pls_enter_destination;
        }
        Toast.makeText(context, addTripDialog.getString(i2), i).show();
    }
}
