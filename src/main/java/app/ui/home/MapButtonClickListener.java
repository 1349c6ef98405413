/*
 * Loads the map only when asked: a click finds the child SupportMapFragment and requests the map
 * asynchronously, with MapFragment as the callback. It also hides the placeholder illustration,
 * the shadow overlay and the load button.
 */
package app.ui.home;

import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import in.mivatix.app.R;

public final class MapButtonClickListener implements View.OnClickListener {
    public final MapFragment mapFragment;

    public final View rootView;

    public MapButtonClickListener(final MapFragment mapFragment, final View rootView) {
        this.mapFragment = mapFragment;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(final View view) {
        (mapFragment.mapFragment = (SupportMapFragment) mapFragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(mapFragment);
        // getMapAsync delivers the map later to MapFragment's onMapReady.
        rootView.findViewById(R.id.imgMapIllustration).setVisibility(View.GONE);
        rootView.findViewById(R.id.shadow_overlay).setVisibility(View.GONE);
        mapFragment.loadButton.setVisibility(View.GONE);
    }
}
