package app.ui.home;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import app.remote.PrefsUtil;

/**
 * Receives a location result. It can center the map on it and always stores it as the last known
 * location.
 */
public final class LocationUpdateListener implements d.h.a.b.n.h_2 {
	public final  MapFragment mapFragment;
	public final  Boolean moveCamera;

	public LocationUpdateListener(MapFragment mapFragment, Boolean moveCamera) {
		this.mapFragment = mapFragment;
		this.moveCamera = moveCamera;
	}

	@Override
	public final void d(Object obj) {
		MapFragment fragment = this.mapFragment;
		Boolean shouldMove = this.moveCamera;
		Location location = (Location) obj;

		// A null location means none is available, so nothing happens, not even the save.
		if (location != null) {
			// This unboxes the flag, so a null moveCamera throws here.
			if (shouldMove) {
				d.h.a.b.i.b_2 map = fragment.googleMap;
				// The camera centers on the fix at zoom level 10.
				d.h.a.b.i.a_2 cameraUpdate = d.h.a.b.c.a_2.P(new LatLng(location.getLatitude(), location.getLongitude()), 10.0f);
				Objects.requireNonNull(map);
				try {
					map.a.g0(cameraUpdate.a);
				} catch (RemoteException e) {
					// The remote failure is rethrown unchecked, because this callback cannot throw
					// checked exceptions.
					throw new d.h.a.b.i.h.k_2(e);
				}
			}
			// Stored as "lat#lng", for example "12.97#77.59". Anything that reads it must split on
			// '#'.
			PrefsUtil.saveString(fragment.context,
					"last_location",
					location.getLatitude() + "#" + location.getLongitude()
			);
		}
	}
}
