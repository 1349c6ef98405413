package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.EmergencyMapActivity;

import java.util.Objects;

/**
 * Opens the dialer prefilled with the police contact number; the user must still confirm the call.
 */
public final class EmergencyCallClickListener implements View.OnClickListener {
    public final EmergencyMapActivity activity;

    public EmergencyCallClickListener(EmergencyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.policeContactNumber)));
    }
}
