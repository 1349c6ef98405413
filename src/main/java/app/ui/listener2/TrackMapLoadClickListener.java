/*
 * Loads the map only on request. The click starts asynchronous map setup with
 * TrackDetailActivityNew as the ready callback, then hides the illustration and the load button.
 */
package app.ui.listener2;

import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

public final class TrackMapLoadClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    public TrackMapLoadClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        SupportMapFragment supportMapFragment = activity.mapFragment;
        if (supportMapFragment != null) {
            // getMapAsync takes an OnMapReadyCallback, so the activity must implement it. Its
            // onMapReady runs once the map is ready.
            supportMapFragment.getMapAsync(activity);
        }
        // The placeholders are hidden even when there is no map fragment.
        activity.findViewById(R.id.imgMapDetailIllustration).setVisibility(View.GONE);
        activity.btnLoadMap.setVisibility(View.GONE);
    }
}
