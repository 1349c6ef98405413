/*
 * Writes Notification2 objects into the Notification table through Room. The constructor prepares
 * an insertion adapter, and insert runs it once inside a transaction that commits only if the
 * write does not throw.
 */
package app.db.dao;

import java.util.Objects;

import app.db.entity.Notification2;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter __insertionAdapterOfNotification;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Placeholder order is id, title, body, and bind fills them in that order; OR
                // REPLACE removes any row that collides on a key before writing.
                return "INSERT OR REPLACE INTO `Notification`(`id`,`title`,`body`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                Notification2 value = (Notification2) o;
                // A null argument fails here with NullPointerException before anything is bound.
                Objects.requireNonNull(value);
                // id is always bound as 0, so nullif(?, 0) lets SQLite assign a new one
                stmt.bindLong(1, 0);
                // title and body may each be null and are then stored as SQL NULL.
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.body == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.body);
                }
            }
        };
    }

    // Nothing is returned, so a caller cannot learn which id SQLite assigned.
    public void insert(Notification2 notification) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfNotification.insert(notification);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
