/*
 * Handles the server's city list for the add-trip form. When the response holds more than ten
 * cities, it records each label's coordinates in the dialog's extraParams map and builds a
 * de-duplicated suggestion list. It then wires that list to the origin and destination fields,
 * whose item listeners later read the coordinates back. With ten or fewer cities, it instead makes
 * focusing either field open the Places autocomplete screen. The dialog and the suggestion list
 * are shared with the listeners it creates.
 */
package app.dialog.listeners;

import android.graphics.Color;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.libraries.places.api.model.Place;

import app.remote.ResponseCallback;
import in.mivatix.app.ui.dialog.AddTripDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitiesResponseListener implements ResponseCallback {
    public final AddTripDialog dialog;
    /**
     * Supplied by the caller and only appended to, so labels from earlier responses stay in it.
     */
    public final ArrayList suggestions;

    @Override
    public void onError(String error) {
        Log.e("add_trip_dialog", "onError: s" + error);
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Log.d("mycustomTag", "VolResponse for autocomplete_cities" + response.toString());
            // On a parse error cities keeps its previous value, and may be null, which fails
            // below.
            this.dialog.cities = response.getJSONArray("data");
        } catch (JSONException e) {
            Log.e("add_trip_dialog", "onSuccess: 1" + e.getMessage());
        }
        // A response of exactly ten cities, or fewer, takes the Places path below rather than the
        // suggestion list.
        if (this.dialog.cities.length() > 10) {
            int i = 0;
            while (i < this.dialog.cities.length()) {
                String label = null;
                try {
                    // The label is read before the coordinates, so a city whose lat or lon is
                    // missing is still listed even though no map entry was stored for it.
                    label = this.dialog.cities.getJSONObject(i).getString("label");
                    // Coordinates are kept as "lat#lon" under the city label
                    // For lat 12.9, lon 77.6 this stores "12.9#77.6".
                    dialog.extraParams.put(label, this.dialog.cities.getJSONObject(i).getDouble("lat") + "#" + this.dialog.cities.getJSONObject(i).getDouble("lon"));
                } catch (JSONException e) {
                    Log.e("add_trip_dialog", "onSuccess: 2" + e.getMessage());
                }
                // Skips duplicate labels and an entry whose label could not be read.
                if (label != null && !this.suggestions.contains(label)) {
                    this.suggestions.add(label);
                }
                i++;
            }
            final ArrayAdapter arrayAdapter = new ArrayAdapter(this.dialog.context, android.R.layout.select_dialog_item, this.suggestions);
            AutoCompleteTextView autoCompleteTextView = this.dialog.etFrom;
            // Suggestions are attached only while the field holds fewer than five characters, so a
            // field that is already filled is left alone; threshold 1 shows matches after a single
            // typed character.
            if (autoCompleteTextView != null && autoCompleteTextView.getText().length() < 5) {
                this.dialog.etFrom.setThreshold(1);
                this.dialog.etFrom.setAdapter(arrayAdapter);
                this.dialog.etFrom.setTextColor(Color.GRAY);
                this.dialog.etFrom.setOnItemClickListener(new FromItemClickListener(this));
            }
            autoCompleteTextView = this.dialog.etTo;
            if (autoCompleteTextView != null && autoCompleteTextView.getText().length() < 5) {
                this.dialog.etTo.setThreshold(1);
                this.dialog.etTo.setAdapter(arrayAdapter);
                this.dialog.etTo.setTextColor(Color.GRAY);
                this.dialog.etTo.setOnItemClickListener(new ToItemClickListener(this));
            }
            return;
        }
        // Both fields share this list, which asks Places for the id, name and coordinates.
        List placeFields = Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG});
        this.dialog.etFrom.setOnFocusChangeListener(new FromFocusListener(this, placeFields));
        this.dialog.etTo.setOnFocusChangeListener(new ToFocusListener(this, placeFields));
        // Focus is cleared so that the next tap gains focus anew and fires the new listeners.
        this.dialog.etFrom.clearFocus();
        this.dialog.etTo.clearFocus();
    }

    public CitiesResponseListener(AddTripDialog addTripDialog, ArrayList arrayList) {
        this.dialog = addTripDialog;
        this.suggestions = arrayList;
    }
}
