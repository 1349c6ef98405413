/*
 * Opens the Google Maps app at the police station's coordinates when the bound view is tapped.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.EmergencyMapActivity;

import java.util.Objects;

/**
 * Opens the maps app at the police station coordinates with policeStationName in parentheses as the pin
 * caption.
 */
public final class EmergencyNavigateClickListener implements View.OnClickListener {
    public final EmergencyMapActivity activity;

    public EmergencyNavigateClickListener(EmergencyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // A null policeStationName is concatenated as the text "null", giving a pin caption of
        // "(null)".
        String uri = "http://maps.google.com/maps?q=loc:" + activity.policeLat + "," + activity.policeLng + " (" + activity.policeStationName + ")";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        // With the component fixed there is no chooser or fallback; if that app is absent
        // startActivity throws ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
    }
}
