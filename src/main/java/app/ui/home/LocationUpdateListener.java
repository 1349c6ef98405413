/*
 * Handles a one-off location result. When a fix is present it can centre the map on it, and it
 * always stores the fix in preferences as "latitude#longitude", for example "12.97#77.59".
 */
package app.ui.home;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import app.remote.PrefsUtil;

public final class LocationUpdateListener implements OnSuccessListener<Object> {
	public final  MapFragment mapFragment;
	public final  Boolean moveCamera;

	public LocationUpdateListener(MapFragment mapFragment, Boolean moveCamera) {
		this.mapFragment = mapFragment;
		this.moveCamera = moveCamera;
	}

	@Override
	public final void onSuccess(Object obj) {
		Location location = (Location) obj;

		// A null result means no fix was delivered, so neither the camera nor the stored location
		// changes.
		if (location != null) {
			if (moveCamera) {
				GoogleMap map = mapFragment.googleMap;
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0f);
				// Throws NullPointerException if the fragment's map is not ready yet, and then the
				// fix is not stored.
				Objects.requireNonNull(map);
				map.moveCamera(cameraUpdate);
			}
			PrefsUtil.putPrefString(mapFragment.context,
					"last_location",
					location.getLatitude() + "#" + location.getLongitude()
			);
		}
	}
}
