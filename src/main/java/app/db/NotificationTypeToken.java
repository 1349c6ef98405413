/*
 * Captures the generic type TripLocation so Gson can parse JSON into it.
 */
package app.db;

import com.google.gson.reflect.TypeToken;

import app.model.TripLocation;

public final class NotificationTypeToken extends TypeToken<TripLocation> {
}
