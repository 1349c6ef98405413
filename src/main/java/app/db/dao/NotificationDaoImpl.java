package app.db.dao;

import java.util.Objects;

import app.db.entity.Notification2;
import b.u.b_2;
import b.u.f_2;

/**
 * Insert adapter for the Notification table; each row always gets a fresh id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
    public final f_2 database;

    public final b_2 __insertionAdapterOfNotification;

    public NotificationDaoImpl(f_2 database) {
        this.database = database;
        this.__insertionAdapterOfNotification = new b_2(database) {
            @Override
            public String b() {
                // OR REPLACE only matters on an id clash, which cannot happen here because id
                // always becomes NULL and SQLite picks the next rowid.
                return "INSERT OR REPLACE INTO `Notification`(`id`,`title`,`body`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(b.w.a.f.f_2 f, Object o) {
                Notification2 value = (Notification2) o;
                // A null record fails here at once instead of deep inside the binding.
                Objects.requireNonNull(value);
                // id is always bound as 0, so nullif(?, 0) lets SQLite assign a new one
                f.b.bindLong(1, 0);
                if (value.title == null) {
                    f.b.bindNull(2);
                } else {
                    f.b.bindString(2, value.title);
                }
                if (value.body == null) {
                    f.b.bindNull(3);
                } else {
                    f.b.bindString(3, value.body);
                }
            }
        };
    }
}
