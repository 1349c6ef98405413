package app.db.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
    public final RoomDatabase database;

    public AccountDaoImpl(RoomDatabase database) {
        this.database = database;
        // These flags are built and dropped at once; none of them is stored.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
