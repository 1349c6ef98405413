/*
 * Opens the phone dialer with the current trip's phone number filled in when the view is tapped;
 * the dial action leaves placing the call to the user.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivity;

public final class DialPhoneClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;

    public DialPhoneClickListener(TrackDetailActivity trackDetailActivity) {
        this.activity = trackDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.trip.phoneNumber)));
    }
}
