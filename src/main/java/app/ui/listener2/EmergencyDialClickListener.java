package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.EmergencyMapActivity;

import java.util.Objects;

/**
 * Opens the dialer prefilled with the hospital contact number; ACTION_DIAL does not place the call itself.
 */
public final class EmergencyDialClickListener implements View.OnClickListener {
    public final EmergencyMapActivity activity;

    public EmergencyDialClickListener(EmergencyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.hospitalContactNumber)));
    }
}
