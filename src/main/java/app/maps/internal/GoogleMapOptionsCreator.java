package app.maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.common.MapsUtils;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = MapsUtils.readHeader(parcel);
        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        int mapType = 0;
        CameraPosition camera = null;
        byte zoomControlsEnabled = -1;
        byte compassEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        Float minZoom = null;
        Float maxZoom = null;
        LatLngBounds cameraBounds = null;
        byte scrollGesturesEnabledDuringRotateOrZoom = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    zOrderOnTop = MapsUtils.readByte(parcel, header);
                    break;
                case '\u0003':
                    useViewLifecycleInFragment = MapsUtils.readByte(parcel, header);
                    break;
                case '\u0004':
                    mapType = MapsUtils.readInt(parcel, header);
                    break;
                case '\u0005':
                    camera = MapsUtils.readParcelable(parcel, header,
                            CameraPosition.CREATOR);
                    break;
                case '\u0006':
                    zoomControlsEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\u0007':
                    compassEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\b':
                    scrollGesturesEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\t':
                    zoomGesturesEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\n':
                    tiltGesturesEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\u000b':
                    rotateGesturesEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\f':
                    liteMode = MapsUtils.readByte(parcel, header);
                    break;
                case '\u000e':
                    mapToolbarEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\u000f':
                    ambientEnabled = MapsUtils.readByte(parcel, header);
                    break;
                case '\u0010':
                    minZoom = MapsUtils.readFloat(parcel, header);
                    break;
                case '\u0011':
                    maxZoom = MapsUtils.readFloat(parcel, header);
                    break;
                case '\u0012':
                    cameraBounds = MapsUtils.readParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case '\u0013':
                    scrollGesturesEnabledDuringRotateOrZoom = MapsUtils.readByte(parcel, header);
                    break;
                default:
                    MapsUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        MapsUtils.finishHeader(parcel, end);
        return new GoogleMapOptions(zOrderOnTop, useViewLifecycleInFragment, mapType, camera, zoomControlsEnabled, compassEnabled, scrollGesturesEnabled,
                zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled, minZoom, maxZoom,
                cameraBounds, scrollGesturesEnabledDuringRotateOrZoom);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
