package app.db;

import com.google.gson.Gson;

import app.model.TripLocation;

/**
 * Stores a TripLocation column as Gson JSON text and reads it back.
 */
public final class TripLocationConverter {

    /**
     * A null location is written as the JSON text null, as Gson does for any null value.
     */
    public static String toText(TripLocation location) {
        return new Gson().toJson(location);
    }

    public static TripLocation toLocation(String text) {
        return new Gson().fromJson(text, new NotificationTypeToken().getType());
    }
}
