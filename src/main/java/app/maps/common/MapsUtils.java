package app.maps.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.internal.binder.CameraUpdateFactoryDelegate;
import app.maps.shared.ipc.BitmapDescriptorFactoryDelegate;

/**
 * The maps client's shared state (the factory delegates MapsInitializer stores), its null check,
 * and the readers of the SafeParcel layout that map options arrive in: an object header, then
 * fields each starting with a header int whose low 16 bits are the field id and high 16 bits the
 * size (0xFFFF: the size follows as its own int).
 */
public final class MapsUtils {
    /**
     * Set by MapsInitializer.initialize.
     */
    public static CameraUpdateFactoryDelegate cameraUpdateFactory;
    /**
     * Both delegates stay null until initialization sets them, so readers should pass them through
     * checkNotNull first.
     */
    public static BitmapDescriptorFactoryDelegate bitmapDescriptorFactory;

    /** Field id that marks an object header. */
    private static final int OBJECT_HEADER = 0x4F45;

    private MapsUtils() {
    }

    /**
     * Returns the reference so the check can sit inside an expression; the message becomes the
     * exception text.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Reads the object header and returns the position where the object ends.
     */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read before the id check because a long size takes the next int, so the
        // start is only known after it.
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x"
                    + Integer.toHexString(header), parcel);
        }
        // A negative or overflowing size makes end fall below start; an end past dataSize means
        // the parcel is shorter than the header claims.
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * A byte field still takes a full 4-byte int, and only its low 8 bits are kept.
     */
    public static byte readByte(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return (byte) parcel.readInt();
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    /**
     * Null when the field is empty.
     */
    public static Float readFloat(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Size 0 means the field was written empty; nothing more is consumed.
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            throw sizeMismatch(parcel, size, 4);
        }
        return parcel.readFloat();
    }

    /**
     * Null when the field is empty; the parcel continues after the field whatever the creator
     * read.
     */
    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        // The start is taken after the size so a long-form size int is not counted in the field.
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // Restoring to start + size keeps later fields aligned even if the creator read more or
        // less.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Works for both size forms, since readSize consumes a long size int first.
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    /**
     * Checks that the fields ended exactly where the object header said.
     */
    public static void finishHeader(Parcel parcel, int end) {
        // A mismatch means some field read past or stopped short of the object end.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // Example: header 0x00080002 is field 2 with size 8; header 0xFFFF0002 means the size
        // follows as the next int.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    private static void checkSize(Parcel parcel, int header, int required) {
        // Also consumes a long-form size int, so the value read next starts at the payload.
        int size = readSize(parcel, header);
        if (size != required) {
            throw sizeMismatch(parcel, size, required);
        }
    }

    private static ParseException sizeMismatch(Parcel parcel, int size, int required) {
        return new ParseException("Expected size " + required + " got " + size + " (0x"
                + Integer.toHexString(size) + ")", parcel);
    }

    /**
     * The parcel does not hold the layout expected.
     */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
