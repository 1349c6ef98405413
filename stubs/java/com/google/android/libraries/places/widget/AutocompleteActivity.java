// Stand-in for the Places SDK's autocomplete screen (Places Autocomplete is served only at
// versions that need newer Android libraries; there is no Places service here): the user types
// a place name and its coordinates as "lat,lng" and confirms. The screen then finishes with
// RESULT_OK and the Place in the result Intent (read with Autocomplete.getPlaceFromIntent);
// back finishes with RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    public EditText nameField;
    public EditText coordinatesField;
    public Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        nameField = new EditText(this);
        nameField.setHint("Search a place");
        nameField.setSingleLine(true);
        layout.addView(nameField);

        coordinatesField = new EditText(this);
        coordinatesField.setHint("lat,lng");
        coordinatesField.setSingleLine(true);
        coordinatesField.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(coordinatesField);

        confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        layout.addView(confirmButton);

        setContentView(layout);
    }

    /** Finishes with the typed place; an empty name or unreadable coordinates keep the screen open. */
    void confirm() {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            nameField.setError("Enter a place name");
            return;
        }
        LatLng latLng = parseLatLng(coordinatesField.getText().toString());
        if (latLng == null) {
            coordinatesField.setError("Enter the coordinates as lat,lng");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, new Place(name, latLng)));
        finish();
    }

    static LatLng parseLatLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
                return null;
            }
            return new LatLng(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
