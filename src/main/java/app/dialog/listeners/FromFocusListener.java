/*
 * Makes gaining focus on the origin field launch the full-screen Places autocomplete activity,
 * asking for the fields chosen by CitiesResponseListener.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;
import java.util.Objects;

public final class FromFocusListener implements View.OnFocusChangeListener {
    public final CitiesResponseListener responseListener;
    public final List placeFields;

    public FromFocusListener(CitiesResponseListener citiesResponseListener, List list) {
        this.responseListener = citiesResponseListener;
        this.placeFields = list;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Objects.requireNonNull(responseListener);
        // Losing focus does nothing; only a gain of focus opens the screen.
        if (hasFocus) {
            // Opens the Places autocomplete screen for the origin
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields).build(responseListener.dialog.context);
            // Request code 964 differs from the 963 used by ToFocusListener, so an origin result
            // can be told apart from a destination result.
            responseListener.dialog.startActivityForResult(intent, 964);
        }
    }
}
