/*
 * Once the map has finished loading, places a hospital, a police and a truck marker, fits the
 * camera around all three and opens the truck marker's info window. Everything except the two
 * endpoints and the map is read from public fields of EmergencyMapActivity (tripInfo,
 * hospitalName, policeStationName, context), so those must be set before the map loads. Each
 * marker's snippet is the JSON of a TripSummary written into activity.tripSummary, which this
 * callback uses as scratch state and leaves holding the truck's summary.
 */
package app.ui.listener2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import app.model.TripSummary;
import app.ui.listener.TripInfoWindowAdapter;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.EmergencyMapActivity;

/**
 * Holds the map and the two endpoints handed in by EmergencyMapActivity; once the map has loaded,
 * adds the hospital, police and truck markers and fits the camera to them.
 */
public final class EmergencyMapReadyCallback implements GoogleMap.OnMapLoadedCallback {
    public final EmergencyMapActivity activity;
    public final LatLng hospitalLatLng;
    public final LatLng policeLatLng;
    public final GoogleMap map;

    /**
     * The endpoints are fixed at construction, while the truck position is read from
     * activity.tripInfo only when onMapLoaded runs.
     */
    public EmergencyMapReadyCallback(EmergencyMapActivity activity, GoogleMap map, LatLng hospitalLatLng, LatLng policeLatLng) {
        this.activity = activity;
        this.map = map;
        this.hospitalLatLng = hospitalLatLng;
        this.policeLatLng = policeLatLng;
    }

    // Once the map has loaded, adds the hospital, police and truck markers and fits the camera to them.
    @Override
    public void onMapLoaded() {
            // last_loc holds [lat, lng]; the getters are named the other way round, as elsewhere.
            LatLng truckLatLng = new LatLng(activity.tripInfo.getLastLongitude(), activity.tripInfo.getLastLatitude());
            // tripSummary is overwritten before each marker and serialized into its snippet right
            // after, so this order of steps matters.
            activity.tripSummary = new TripSummary("", "", "",
                            activity.hospitalName, "",
                            "terminal", "", "");
            MarkerOptions hospitalMarker = new MarkerOptions();
            hospitalMarker.position(hospitalLatLng);
            hospitalMarker.snippet(activity.tripSummary.toJson());
            hospitalMarker.icon(activity.createMarkerIcon(activity.getApplicationContext(), R.drawable.ic_hospital_24));
            map.addMarker(hospitalMarker);
            activity.tripSummary = new TripSummary("", "", "",
                    activity.policeStationName, "",
                    "terminal", "", "");
            MarkerOptions policeMarker = new MarkerOptions();
            policeMarker.position(policeLatLng);
            policeMarker.snippet(activity.tripSummary.toJson());
            policeMarker.icon(activity.createMarkerIcon(activity.getApplicationContext(), R.drawable.ic_police_24));
            map.addMarker(policeMarker);
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(hospitalLatLng);
            builder.include(policeLatLng);
            builder.include(truckLatLng);
            final LatLngBounds bounds = builder.build();
            // A padding of 200 pixels keeps the markers off the map edges; this two-argument form
            // needs the map to have been laid out, which holds once it has loaded.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,200));

            MarkerOptions truckMarker = new MarkerOptions();
            truckMarker.position(truckLatLng);
            // A null name and an empty name both give the summary an empty first field; only a
            // non-empty name such as "Driver A" is passed through.
            if (activity.tripInfo.name == null) {
                activity.tripSummary = new TripSummary("", activity.tripInfo.truckNumber,
                        activity.tripInfo.phoneNumber, activity.tripInfo.getLastAddress(),
                        activity.tripInfo.lastLoc.time, "Location",
                        "", "");
            } else if (!activity.tripInfo.name.equals("")) {
                activity.tripSummary = new TripSummary(activity.tripInfo.name,
                        activity.tripInfo.truckNumber, activity.tripInfo.phoneNumber,
                        activity.tripInfo.getLastAddress(), activity.tripInfo.lastLoc.time,
                        "Location", "", "");
            } else {
                activity.tripSummary = new TripSummary("", activity.tripInfo.truckNumber,
                        activity.tripInfo.phoneNumber, activity.tripInfo.getLastAddress(),
                        activity.tripInfo.lastLoc.time, "Location",
                        "", "");
            }
            truckMarker.snippet(activity.tripSummary.toJson());
            truckMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.truck));
            // The adapter applies to every marker on this map, including the hospital and police
            // markers added above, and is set before showInfoWindow so the opened window uses it.
            map.setInfoWindowAdapter(new TripInfoWindowAdapter(activity.context));
            map.addMarker(truckMarker).showInfoWindow();
    }
}
