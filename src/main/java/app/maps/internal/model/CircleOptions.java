package app.maps.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of a circle to add; sent to the map delegate as a parcel. The app sets none, so the
 * defaults go.
 */
public final class CircleOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcel holds only the presence flag Parcels writes before it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No options are set.
    }
}
