/*
 * When a suggested city is picked in the destination field, hides the keyboard, closes the
 * drop-down and copies that city's coordinates and label into the trip's destination. The
 * coordinates come from the extraParams map that CitiesResponseListener filled, keyed by the label
 * now shown in the field.
 */
package app.dialog.listeners;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import in.mivatix.app.ui.dialog.AddTripDialog;

public final class ToItemClickListener implements AdapterView.OnItemClickListener {
    public final CitiesResponseListener responseListener;

    public ToItemClickListener(CitiesResponseListener citiesResponseListener) {
        this.responseListener = citiesResponseListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ((InputMethodManager) this.responseListener.dialog.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        this.responseListener.dialog.etTo.dismissDropDown();
        AddTripDialog addTripDialog = this.responseListener.dialog;
        try {
            Log.e("add_trip_dialog", "onSuccess: dest selected" + this.responseListener.dialog.etTo.getText().toString());
            // Stored value has the form "lat#lon"
            // The list is replaced, not appended, so picking again keeps only the last pair.
            addTripDialog.tripData.destination.coordinates.clear();
            // Index 0 is the latitude and index 1 the longitude. If the label has no map entry,
            // get returns null and the resulting NullPointerException is caught, which leaves the
            // coordinates empty and the address unchanged.
            addTripDialog.tripData.destination.coordinates.add(Double.valueOf(addTripDialog.extraParams.get(addTripDialog.etTo.getText().toString()).split("#")[0]));
            addTripDialog.tripData.destination.coordinates.add(Double.valueOf(addTripDialog.extraParams.get(addTripDialog.etTo.getText().toString()).split("#")[1]));
            addTripDialog.tripData.destination.address = addTripDialog.etTo.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
