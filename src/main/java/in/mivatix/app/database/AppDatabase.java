/*
 * Declares the Room database and its five DAO accessors. getDatabase hands out one shared
 * instance, building it on first use and again whenever the held instance has been closed.
 */
package in.mivatix.app.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.dao.NotificationDao;
import app.db.dao.AccountDao;
import app.db.dao.PaymentHistoryDao;
import app.db.dao.TripDao;
import app.db.dao.JsonArrayDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AccountDao accountDao();
    public abstract NotificationDao notificationDao();

    public abstract JsonArrayDao jsonArrayDao();

    public abstract PaymentHistoryDao paymentHistoryDao();

    public abstract TripDao tripDao();

    /**
     * Volatile, so a thread that reads it without the lock sees a fully built instance.
     */
    public static volatile AppDatabase instance;

    public static AppDatabase getDatabase(final Context context) {
        // The unsynchronised check skips the lock once an instance exists and is open; a null or
        // closed instance is rebuilt.
        if (instance == null || !instance.isOpen()) {
            synchronized (AppDatabase.class) {
                if (instance == null || !instance.isOpen()) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database");
                    // When no migration matches, Room drops and recreates the tables, and the
                    // stored rows are lost; the next call also permits queries on the main thread.
                    builder.fallbackToDestructiveMigration();
                    builder.allowMainThreadQueries();
                    instance = builder.build();
                }
            }
        }

        return instance;
    }
}
