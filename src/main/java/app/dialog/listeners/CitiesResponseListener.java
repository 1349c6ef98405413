package app.dialog.listeners;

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

/**
 * Handles the city list reply: a long list feeds local suggestions, otherwise the fields use
 * Places search.
 */
public class CitiesResponseListener implements ResponseCallback {
    public final AddTripDialog dialog;
    public final ArrayList suggestions;

    @Override
    public void onError(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onError: s");
        stringBuilder.append(str);
        Log.e("add_trip_dialog", stringBuilder.toString());
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("VolResponse for autocomplete_cities");
            stringBuilder.append(jSONObject.toString());
            Log.d("mycustomTag", stringBuilder.toString());
            // On a parse error pendingArray keeps its previous value, and may be null, which fails
            // below.
            this.dialog.pendingArray = jSONObject.getJSONArray("data");
        } catch (JSONException e) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("onSuccess: 1");
            stringBuilder2.append(e.getMessage());
            Log.e("add_trip_dialog", stringBuilder2.toString());
        }
        // More than 10 cities gives local autocomplete; 10 or fewer falls back to Places.
        if (this.dialog.pendingArray.length() > 10) {
            int i2 = 0;
            while (i2 < this.dialog.pendingArray.length()) {
                String string = null;
                try {
                    // Keys extraParams by label; a later city with the same label replaces the
                    // earlier coordinates.
                    string = this.dialog.pendingArray.getJSONObject(i2).getString("label");
                    AddTripDialog addTripDialog = this.dialog;
                    String string2 = this.dialog.pendingArray.getJSONObject(i2).getString("label");
                    // Coordinates are kept as "lat#lon" under the city label
                    StringBuilder stringBuilder3 = new StringBuilder();
                    // For lat 12.9, lon 77.6 this stores "12.9#77.6".
                    stringBuilder3.append(this.dialog.pendingArray.getJSONObject(i2).getDouble("lat"));
                    stringBuilder3.append("#");
                    stringBuilder3.append(this.dialog.pendingArray.getJSONObject(i2).getDouble("lon"));
                    addTripDialog.extraParams.put(string2, stringBuilder3.toString());
                } catch (JSONException e2) {
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append("onSuccess: 2");
                    stringBuilder4.append(e2.getMessage());
                    Log.e("add_trip_dialog", stringBuilder4.toString());
                }
                // Skips duplicate labels and an entry whose label could not be read.
                if (string != null && !this.suggestions.contains(string)) {
                    this.suggestions.add(string);
                }
                i2++;
            }
            // One adapter is shared by both fields.
            final ArrayAdapter arrayAdapter = new ArrayAdapter(this.dialog.context, android.R.layout.select_dialog_item, this.suggestions);
            AutoCompleteTextView autoCompleteTextView = this.dialog.etFrom;
            // Only fields holding fewer than 5 characters get suggestions, so text already typed
            // is not overridden.
            if (autoCompleteTextView != null && autoCompleteTextView.getText().length() < 5) {
                // Threshold 1 shows suggestions from the first typed character.
                this.dialog.etFrom.setThreshold(1);
                this.dialog.etFrom.setAdapter(arrayAdapter);
                // -7829368 is 0xFF888888, a gray text color.
                this.dialog.etFrom.setTextColor(-7829368);
                this.dialog.etFrom.setOnItemClickListener(new FromItemClickListener(this));
            }
            autoCompleteTextView = this.dialog.etTo;
            if (autoCompleteTextView != null && autoCompleteTextView.getText().length() < 5) {
                this.dialog.etTo.setThreshold(1);
                this.dialog.etTo.setAdapter(arrayAdapter);
                this.dialog.etTo.setTextColor(-7829368);
                this.dialog.etTo.setOnItemClickListener(new ToItemClickListener(this));
            }
            return;
        }
        // Places returns ID, name and coordinates.
        List asList = Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG});
        this.dialog.etFrom.setOnFocusChangeListener(new FromFocusListener(this, asList));
        this.dialog.etTo.setOnFocusChangeListener(new ToFocusListener(this, asList));
        // Clearing focus means the next tap gains focus and fires the new listeners.
        this.dialog.etFrom.clearFocus();
        this.dialog.etTo.clearFocus();
    }

    public CitiesResponseListener(AddTripDialog addTripDialog, ArrayList arrayList) {
        this.dialog = addTripDialog;
        this.suggestions = arrayList;
    }
}
