/*
 * Tapping the bound view only calls moveCameraToTarget on TrackDetailActivityNew; this listener
 * issues no request of its own.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TrackDetailRefreshClickListener2 implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    public TrackDetailRefreshClickListener2(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.moveCameraToTarget();
    }
}
