/*
 * Keeps the supplied Room database in a final field and implements AccountDao without adding any
 * queries.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
    public final RoomDatabase database;

    public AccountDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
