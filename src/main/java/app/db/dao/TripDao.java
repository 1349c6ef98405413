/*
 * Contract for reading all trips, clearing them, and inserting one.
 */
package app.db.dao;

import java.util.List;

import app.model.TripInfo;

public interface TripDao {
    List<TripInfo> getAll();

    int deleteAll();

    long insert(TripInfo trip);
}
