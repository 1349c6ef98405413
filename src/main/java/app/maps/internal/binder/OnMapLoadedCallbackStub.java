package app.maps.internal.binder;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.ui.listener.TripInfoWindowAdapter;
import app.maps.common.MapsUtils;
import app.maps.internal.GoogleMap;
import app.maps.internal.OnMapLoadedListenerWrapper;
import app.maps.internal.model.MarkerOptions;
import app.maps.shared.ipc.BinderStub;
import app.model.TripSummary;
import app.ui.listener2.EmergencyMapReadyCallback;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.EmergencyMapActivity;

public abstract class OnMapLoadedCallbackStub extends BinderStub implements MarkerClickListenerDelegate {

    public OnMapLoadedCallbackStub() {
        // Identifies this callback to the remote map and must equal the interface name the caller
        // expects.
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    // Once the map has loaded, adds the hospital, police and truck markers and fits the camera to them.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 is the only transaction handled; returning false reports any other code as
        // unhandled.
        if(code == 1) {
            // Throws ClassCastException unless this is an OnMapLoadedListenerWrapper built with an
            // EmergencyMapReadyCallback.
            EmergencyMapReadyCallback callback =
                    (EmergencyMapReadyCallback) ((OnMapLoadedListenerWrapper) this).listener;
            EmergencyMapActivity activity = callback.activity;
            GoogleMap googleMap = callback.map;
            // The callback's origin is used as the hospital point and its destination as the
            // police point.
            LatLng hospitalLatLng = callback.origin;
            LatLng policeLatLng = callback.destination;
            double latitude = activity.latitude;
            activity.longitude.doubleValue();
            Math.max(-90.0, Math.min(90.0, latitude));
            LatLng truckLatLng = new LatLng(activity.tripInfo.getLatitude(), activity.tripInfo.getLongitude());
            // tripSummary is overwritten before each marker and serialized into its title right
            // after, so this order of steps matters.
            activity.tripSummary = new TripSummary("", "", "",
                            activity.hospitalAddress, "",
                            "terminal", "", "");
            MarkerOptions mo = new MarkerOptions();
            mo.position(hospitalLatLng);
            mo.title = activity.tripSummary.toJson();
            mo.icon = activity.getMarkerIcon(activity.getApplicationContext(), R.drawable.ic_hospital_24);
            googleMap.addMarker2(mo);
            activity.tripSummary = new TripSummary("", "", "",
                    activity.policeAddress, "",
                    "terminal", "", "");
            MarkerOptions mo2 = new MarkerOptions();
            mo2.position(policeLatLng);
            mo2.title = activity.tripSummary.toJson();
            mo2.icon = activity.getMarkerIcon(activity.getApplicationContext(), R.drawable.ic_police_24);
            googleMap.addMarker2(mo2);
            // The bounds cover all three points, so the camera shows the hospital, police and
            // truck together; 200 is the padding.
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(hospitalLatLng);
            builder.include(policeLatLng);
            builder.include(truckLatLng);
            final LatLngBounds bounds = builder.build();
            googleMap.moveCamera(MapsUtils.newLatLngBounds(bounds,200));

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
            truckMarker.title = activity.tripSummary.toJson();
            truckMarker.icon = MapsUtils.fromResource(R.drawable.truck);
            // Set before the truck marker is added so the info window opened right after is drawn
            // by TripInfoWindowAdapter.
            googleMap.setInfoWindowAdapter(new TripInfoWindowAdapter(activity.context));
            googleMap.addMarker2(truckMarker).showInfoWindow();


            reply.writeNoException();
            return true;
        }

        return false;
    }

}
