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
    public final LatLng origin;
    public final LatLng destination;
    public final GoogleMap map;

    public EmergencyMapReadyCallback(EmergencyMapActivity activity, GoogleMap map, LatLng origin, LatLng destination) {
        this.activity = activity;
        this.map = map;
        this.origin = origin;
        this.destination = destination;
    }

    // Once the map has loaded, adds the hospital, police and truck markers and fits the camera to them.
    @Override
    public void onMapLoaded() {
            EmergencyMapReadyCallback callback = this;
            EmergencyMapActivity activity = callback.activity;
            GoogleMap googleMap = callback.map;
            // The callback's origin is used as the hospital point and its destination as the
            // police point.
            LatLng hospitalLatLng = callback.origin;
            LatLng policeLatLng = callback.destination;
            // last_loc holds [lat, lng]; the getters are named the other way round, as elsewhere.
            LatLng truckLatLng = new LatLng(activity.tripInfo.getLastLongitude(), activity.tripInfo.getLastLatitude());
            // tripSummary is overwritten before each marker and serialized into its snippet right
            // after, so this order of steps matters.
            activity.tripSummary = new TripSummary("", "", "",
                            activity.hospitalName, "",
                            "terminal", "", "");
            MarkerOptions mo = new MarkerOptions();
            mo.position(hospitalLatLng);
            mo.snippet(activity.tripSummary.toJson());
            mo.icon(activity.createMarkerIcon(activity.getApplicationContext(), R.drawable.ic_hospital_24));
            googleMap.addMarker(mo);
            activity.tripSummary = new TripSummary("", "", "",
                    activity.policeStationName, "",
                    "terminal", "", "");
            MarkerOptions mo2 = new MarkerOptions();
            mo2.position(policeLatLng);
            mo2.snippet(activity.tripSummary.toJson());
            mo2.icon(activity.createMarkerIcon(activity.getApplicationContext(), R.drawable.ic_police_24));
            googleMap.addMarker(mo2);
            // The bounds cover all three points, so the camera shows the hospital, police and
            // truck together; 200 is the padding.
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(hospitalLatLng);
            builder.include(policeLatLng);
            builder.include(truckLatLng);
            final LatLngBounds bounds = builder.build();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,200));

            MarkerOptions truckMarker = new MarkerOptions();
            truckMarker.position(truckLatLng);
            // A null name and an empty name both give a summary with an empty name; only a
            // non-empty name is kept.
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
            // Set before the truck marker is added so the info window opened right after is drawn
            // by TripInfoWindowAdapter.
            googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(activity.context));
            googleMap.addMarker(truckMarker).showInfoWindow();
    }
}
