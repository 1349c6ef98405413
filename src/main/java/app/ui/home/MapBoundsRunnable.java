/*
 * Clears the map fragment's isUpdating flag. When the fragment is attached and markers is
 * non-null, it posts PlotTripsRunnable to the UI thread with a fresh LatLngBounds builder and the
 * given map.
 */
package app.ui.home;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public final class MapBoundsRunnable implements Runnable {
    public final MapFragment mapFragment;
    public final List markers;
    public final GoogleMap map;

    public MapBoundsRunnable(final MapFragment mapFragment, final List markers, final GoogleMap map) {
        this.mapFragment = mapFragment;
        this.markers = markers;
        this.map = map;
    }

    @Override
    public final void run() {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Cleared before the checks, so the flag resets even when nothing gets plotted.
        mapFragment.isUpdating = false;
        if (mapFragment.getActivity() != null && markers != null) {
            mapFragment.getActivity().runOnUiThread(new PlotTripsRunnable(mapFragment, markers, boundsBuilder, map));
        }
    }
}
