// Stand-in for the Places SDK's Place (Places Autocomplete is served only at versions that need
// newer Android libraries): the place the user confirmed on the stand-in autocomplete screen,
// carried back to the app in the result Intent.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Concrete here, with a public constructor; the SDK's Place is abstract and is made through
 * Place.builder().
 */
public class Place implements Parcelable {

    /** The place data an autocomplete request asks for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }

    private final String name;
    private final LatLng latLng;

    public Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(latLng.latitude);
        dest.writeDouble(latLng.longitude);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String name = in.readString();
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            return new Place(name, new LatLng(latitude, longitude));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
