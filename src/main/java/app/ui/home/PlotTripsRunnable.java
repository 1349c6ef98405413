/*
 * Draws one truck marker on the map for each open trip with a usable last position, then animates
 * the camera to fit them all. The loop writes the current trip, position and summary into the map
 * fragment's fields, so after the run those fields hold the values of the last trip plotted.
 */
package app.ui.home;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import in.mivatix.app.R;

import java.util.List;

import app.model.TripInfo;
import app.model.TripSummary;
import app.ui.listener.TripInfoWindowAdapter;

public final class PlotTripsRunnable implements Runnable {

	public final  MapFragment mapFragment;
	public final  List trips;
	public final  LatLngBounds.Builder boundsBuilder;
	public final  GoogleMap map;

	public PlotTripsRunnable(MapFragment mapFragment, List trips, LatLngBounds.Builder boundsBuilder, GoogleMap map) {
		this.mapFragment = mapFragment;
		this.trips = trips;
		this.boundsBuilder = boundsBuilder;
		this.map = map;
	}

	@Override
	public final void run() {
		mapFragment.googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(mapFragment.context));
		// Location display is enabled only when the list is empty.
		mapFragment.enableLocation(trips.size() == 0);
		// Cleared for each plot, so a list without an open trip skips the camera fit below.
		mapFragment.mapPrepared = false;

		for (int i = 0; i < trips.size(); i++) {
			mapFragment.mapItem = (TripInfo) trips.get(i);

			// only trips that have a last position and are not completed get a marker
			if (mapFragment.mapItem != null &&
					mapFragment.mapItem.lastLoc.coordinates.size() > 1 &&
					mapFragment.mapItem.getLastLatitude() != null
					&& !mapFragment.mapItem.tripStatus.toLowerCase().contains("completed")) {
				mapFragment.latLng = new LatLng(mapFragment.mapItem.getLastLongitude(),
						mapFragment.mapItem.getLastLatitude());
				// Each plotted position widens the bounds that the camera fit uses at the end.
				boundsBuilder.include(mapFragment.latLng);

				// Set only when a marker is added.
				mapFragment.mapPrepared = true;

				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(mapFragment.latLng);

				mapFragment.mapData = new TripSummary(
						"",
						mapFragment.mapItem.truckNumber,
						mapFragment.mapItem.phoneNumber,
						mapFragment.mapItem.getLastAddress(),
						mapFragment.mapItem.lastLoc.time,
						"Last Location",
						"",
						""
				);
				// Later assignments replace this snippet. The final snippet carries the trip's
				// name only when the name is non-null and not empty; otherwise the name is "".
				markerOptions.snippet(mapFragment.mapData.toJson());

				if (mapFragment.mapItem.name == null) {
					mapFragment.mapData = new TripSummary(
							"",
							mapFragment.mapItem.truckNumber,
							mapFragment.mapItem.phoneNumber,
							mapFragment.mapItem.getLastAddress(),
							mapFragment.mapItem.lastLoc.time,
							"Last Location",
							"",
							""
					);
					markerOptions.snippet(mapFragment.mapData.toJson());
				} else {
					if (!mapFragment.mapItem.name.equals("")) {
						mapFragment.mapData = new TripSummary(
								mapFragment.mapItem.name,
								mapFragment.mapItem.truckNumber,
								mapFragment.mapItem.phoneNumber,
								mapFragment.mapItem.getLastAddress(),
								mapFragment.mapItem.lastLoc.time,
								"Last Location",
								"",
								""
						);
					} else {
						mapFragment.mapData = new TripSummary(
								"",
								mapFragment.mapItem.truckNumber,
								mapFragment.mapItem.phoneNumber,
								mapFragment.mapItem.getLastAddress(),
								mapFragment.mapItem.lastLoc.time,
								"Last Location",
								"",
								""
						);
					}
					markerOptions.snippet(mapFragment.mapData.toJson());
				}
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.truck));
				mapFragment.googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(mapFragment.context));
				// The info window is opened on each new marker; Google Maps shows one at a time,
				// so the last marker's window stays open.
				mapFragment.googleMap.addMarker(markerOptions).showInfoWindow();
			}
		}

		// LatLngBounds.Builder.build throws if no point was included, so the fit runs only after
		// at least one marker.
		if (mapFragment.mapPrepared) {
			// The camera moves on the map passed in, while markers go on the fragment's googleMap.
			// The bounds are inset by 200 pixels.
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
		}
	}
}
