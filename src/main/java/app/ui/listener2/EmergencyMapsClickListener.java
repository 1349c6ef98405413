/*
 * Opens the Google Maps app at the hospital's coordinates when the bound view is tapped.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.EmergencyMapActivity;

import java.util.Objects;

/**
 * Same as the navigate listener but uses the hospital coordinates and hospitalName.
 */
public final class EmergencyMapsClickListener implements View.OnClickListener {
    public final EmergencyMapActivity activity;

    public EmergencyMapsClickListener(EmergencyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        String uri = "http://maps.google.com/maps?q=loc:" + activity.hospitalLat + "," + activity.hospitalLng + " (" + activity.hospitalName + ")";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        // Naming the component pins the intent to that one app, so startActivity throws
        // ActivityNotFoundException when it is not installed.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
    }
}
