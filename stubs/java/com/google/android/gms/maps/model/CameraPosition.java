// Stand-in for the Google Maps SDK's CameraPosition (no renderer here): target, zoom, tilt and
// bearing of the map's camera.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        Objects.requireNonNull(target, "camera target must not be null.");
        if (tilt < 0.0f || tilt > 90.0f) {
            throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
        }
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt + 0.0f;
        this.bearing = (bearing <= 0.0f ? (bearing % 360.0f) + 360.0f : bearing) % 360.0f;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition other = (CameraPosition) o;
        return target.equals(other.target)
                && Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom)
                && Float.floatToIntBits(tilt) == Float.floatToIntBits(other.tilt)
                && Float.floatToIntBits(bearing) == Float.floatToIntBits(other.bearing);
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, zoom, tilt, bearing);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt
                + ", bearing=" + bearing + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes bare values in a fixed order (the target's latitude and longitude doubles, then the
     * zoom, tilt and bearing floats), and CREATOR reads them back in that order; the SDK's
     * CameraPosition writes a SafeParcelable with a header and field ids, so the two layouts
     * cannot read each other's parcels.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        target.writeToParcel(dest, flags);
        dest.writeFloat(zoom);
        dest.writeFloat(tilt);
        dest.writeFloat(bearing);
    }

    public static final Parcelable.Creator<CameraPosition> CREATOR =
            new Parcelable.Creator<CameraPosition>() {
                @Override
                public CameraPosition createFromParcel(Parcel source) {
                    LatLng target = LatLng.CREATOR.createFromParcel(source);
                    float zoom = source.readFloat();
                    float tilt = source.readFloat();
                    return new CameraPosition(target, zoom, tilt, source.readFloat());
                }

                @Override
                public CameraPosition[] newArray(int size) {
                    return new CameraPosition[size];
                }
            };
}
