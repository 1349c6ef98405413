/*
 * On click, opens the phone dialer prefilled with the trip's phone number; ACTION_DIAL only shows
 * the number and does not place the call. The activity's trip must be non-null.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import java.util.Objects;

public final class TrackDetailDialClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.trip.phoneNumber)));
    }

    public TrackDetailDialClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }
}
