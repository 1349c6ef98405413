package app.maps.shared.ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writers for the arguments of maps binder calls.
 */
public final class Parcels {
    /**
     * The flags every argument is written with.
     */
    public static final int DEFAULT_FLAGS = 0;

    private Parcels() {
    }

    /**
     * Writes a presence flag (0 for null, 1 otherwise) followed by the object.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // The flag lets the reader tell a null argument from an object that writes no fields.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, DEFAULT_FLAGS);
        }
    }

    /**
     * Writes the binder of the interface, or null.
     */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is sent as a null binder, which the receiving side reads back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
