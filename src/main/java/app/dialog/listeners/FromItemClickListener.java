/*
 * When a suggested city is picked in the origin field, hides the keyboard, closes the drop-down
 * and copies that city's coordinates and label into the trip's origin. The coordinates come from
 * the extraParams map that CitiesResponseListener filled, keyed by the label now shown in the
 * field.
 */
package app.dialog.listeners;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import in.mivatix.app.ui.dialog.AddTripDialog;

public final class FromItemClickListener implements AdapterView.OnItemClickListener {
    public final CitiesResponseListener responseListener;

    public FromItemClickListener(CitiesResponseListener citiesResponseListener) {
        this.responseListener = citiesResponseListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ((InputMethodManager) this.responseListener.dialog.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        this.responseListener.dialog.etFrom.dismissDropDown();
        AddTripDialog addTripDialog = this.responseListener.dialog;
        try {
            Log.e("add_trip_dialog", "onSuccess: origin selected" + this.responseListener.dialog.etFrom.getText().toString());
            // Stored value has the form "lat#lon"
            // The list is replaced, not appended, so picking again keeps only the last pair.
            addTripDialog.tripData.origin.coordinates.clear();
            // Index 0 is the latitude and index 1 the longitude. If the label has no map entry,
            // get returns null and the resulting NullPointerException is caught, which leaves the
            // coordinates empty and the address unchanged.
            addTripDialog.tripData.origin.coordinates.add(Double.valueOf(addTripDialog.extraParams.get(addTripDialog.etFrom.getText().toString()).split("#")[0]));
            addTripDialog.tripData.origin.coordinates.add(Double.valueOf(addTripDialog.extraParams.get(addTripDialog.etFrom.getText().toString()).split("#")[1]));
            addTripDialog.tripData.origin.address = addTripDialog.etFrom.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
