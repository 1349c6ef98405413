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

/**
 * Plots one truck marker per active trip, then fits the camera to all of them.
 */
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
		MapFragment fragment = this.mapFragment;
		List list = this.trips;
		LatLngBounds.Builder boundsBuilder = this.boundsBuilder;
		GoogleMap googleMap = this.map;

		fragment.googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(fragment.context));
		// Location display is switched on only when there are no trips to plot.
		fragment.enableLocation(list.size() == 0);
		// Cleared for each plot, so a list without an open trip skips the camera fit below.
		fragment.mapPrepared = false;

		for (int i = 0; i < list.size(); i++) {
			fragment.mapItem = (TripInfo) list.get(i);

			// only trips that have a last position and are not completed get a marker
			if (fragment.mapItem != null &&
					fragment.mapItem.lastLoc.coordinates.size() > 1 &&
					fragment.mapItem.getLastLatitude() != null
					&& !fragment.mapItem.tripStatus.toLowerCase().contains("completed")) {
				// The constructor takes latitude first, so the order of these two arguments
				// decides where the marker lands.
				fragment.latLng = new LatLng(fragment.mapItem.getLastLongitude(),
						fragment.mapItem.getLastLatitude());
				boundsBuilder.include(fragment.latLng);

				// This flag gates the camera fit below. Building bounds with no points would fail.
				fragment.mapPrepared = true;

				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(fragment.latLng);

				fragment.mapData = new TripSummary(
						"",
						fragment.mapItem.truckNumber,
						fragment.mapItem.phoneNumber,
						fragment.mapItem.getLastAddress(),
						fragment.mapItem.lastLoc.time,
						"Last Location",
						"",
						""
				);
				markerOptions.snippet(fragment.mapData.toJson());

				// A null or empty name both produce an empty title. Only a non-empty name is shown
				// on the marker.
				if (fragment.mapItem.name == null) {
					fragment.mapData = new TripSummary(
							"",
							fragment.mapItem.truckNumber,
							fragment.mapItem.phoneNumber,
							fragment.mapItem.getLastAddress(),
							fragment.mapItem.lastLoc.time,
							"Last Location",
							"",
							""
					);
					markerOptions.snippet(fragment.mapData.toJson());
				} else {
					if (!fragment.mapItem.name.equals("")) {
						fragment.mapData = new TripSummary(
								fragment.mapItem.name,
								fragment.mapItem.truckNumber,
								fragment.mapItem.phoneNumber,
								fragment.mapItem.getLastAddress(),
								fragment.mapItem.lastLoc.time,
								"Last Location",
								"",
								""
						);
					} else {
						fragment.mapData = new TripSummary(
								"",
								fragment.mapItem.truckNumber,
								fragment.mapItem.phoneNumber,
								fragment.mapItem.getLastAddress(),
								fragment.mapItem.lastLoc.time,
								"Last Location",
								"",
								""
						);
					}
					markerOptions.snippet(fragment.mapData.toJson());
				}
				// Set after the snippet JSON, which the info window adapter reads to render the
				// popup.
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.truck));
				fragment.googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(fragment.context));
				fragment.googleMap.addMarker(markerOptions).showInfoWindow();
			}
		}

		if (fragment.mapPrepared) {
			// The camera fits all plotted markers with 200 px padding.
			googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
		}
	}
}
