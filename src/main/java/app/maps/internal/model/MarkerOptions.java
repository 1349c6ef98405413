package app.maps.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.maps.shared.ipc.Parcels;

/**
 * Options of a marker to add; sent to the map delegate as a parcel.
 */
public final class MarkerOptions implements Parcelable {
    public LatLng position;

    /**
     * Returns this so option calls can be chained.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position goes as a presence flag and then the LatLng; a null position writes only 0.
        Parcels.writeParcelable(dest, position);
    }
}
