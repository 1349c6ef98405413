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
        byte option2 = (byte) -1;
        byte option3 = (byte) -1;
        int mapType = 0;
        CameraPosition camera = null;
        byte option6 = (byte) -1;
        byte option7 = (byte) -1;
        byte option8 = (byte) -1;
        byte option9 = (byte) -1;
        byte option10 = (byte) -1;
        byte option11 = (byte) -1;
        byte option12 = (byte) -1;
        byte option14 = (byte) -1;
        byte option15 = (byte) -1;
        Float minZoom = null;
        Float maxZoom = null;
        LatLngBounds cameraBounds = null;
        byte option19 = (byte) -1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    option2 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u0003':
                    option3 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u0004':
                    mapType = MapsUtils.readInt(parcel, readInt);
                    break;
                case '\u0005':
                    camera = MapsUtils.readParcelable(parcel, readInt,
                            CameraPosition.CREATOR);
                    break;
                case '\u0006':
                    option6 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u0007':
                    option7 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\b':
                    option8 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\t':
                    option9 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\n':
                    option10 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u000b':
                    option11 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\f':
                    option12 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u000e':
                    option14 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u000f':
                    option15 = MapsUtils.readByte(parcel, readInt);
                    break;
                case '\u0010':
                    minZoom = MapsUtils.readFloat(parcel, readInt);
                    break;
                case '\u0011':
                    maxZoom = MapsUtils.readFloat(parcel, readInt);
                    break;
                case '\u0012':
                    cameraBounds = MapsUtils.readParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case '\u0013':
                    option19 = MapsUtils.readByte(parcel, readInt);
                    break;
                default:
                    MapsUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        MapsUtils.finishHeader(parcel, end);
        return new GoogleMapOptions(option2, option3, mapType, camera, option6, option7, option8,
                option9, option10, option11, option12, option14, option15, minZoom, maxZoom,
                cameraBounds, option19);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
