package in.mivatix.app.database;

import android.content.Context;

import b.u.f_2;

import app.db.dao.NotificationDao;
import app.db.dao.AccountDao;
import app.db.dao.PaymentHistoryDao;
import app.db.dao.TripDao;
import app.db.dao.JsonArrayDao;
import app.db.dao.AccountDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile JsonArrayDao paymentHistoryDao;
    public volatile TripDao packageDao;
    public volatile NotificationDao locationDao;
    public volatile PaymentHistoryDao notificationDao;
    public volatile AccountDao tripDao;

    @Override
    public b.w.a.c_2 f(b.u.a_2 configuration) {
        // Schema version 18; the two hash strings must match the identity hash written into
        // room_master_table, or opening the database is refused.
        b.u.g_2 callback = new b.u.g_2(configuration, new b.u.g_2.a_2(18) {

            // creates all tables
            @Override
            public void a(b.w.a.b_2 db) {
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `city` TEXT, `status` TEXT, `loc` TEXT, `started_at` TEXT, `address` TEXT)");
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `myJSONArrays` (`key` TEXT NOT NULL, `jsonArray` TEXT, PRIMARY KEY(`key`))");
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trip_id` TEXT, `hours` TEXT, `indent_id` TEXT, `startTime` TEXT, `eta` TEXT, `origin` TEXT, `destination` TEXT, `name` TEXT, `phone_number` TEXT, `invoice` TEXT, `truckNumber` TEXT, `distance_travel` INTEGER, `halt_time` INTEGER, `lrNumber` TEXT, `status` TEXT, `location` TEXT, `transpoter` TEXT, `consent_status` TEXT, `trip_status` TEXT, `vh_type` TEXT, `completion` TEXT, `pod` TEXT)");
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT)");
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `Packages` (`package_id` TEXT NOT NULL, `name` TEXT, `amount` TEXT, `description` TEXT, `validity` TEXT, PRIMARY KEY(`package_id`))");
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `PaymentHistory` (`payment_id` TEXT NOT NULL, `amount` TEXT, `description` TEXT, `timestamp` TEXT, `is_paid` INTEGER NOT NULL, PRIMARY KEY(`payment_id`))");
                ((b.w.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.w.a.f.a_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e1d18cf0a49ff9ce052dc70cc800554')");
            }

            // drops all tables
            @Override
            public void b(b.w.a.b_2 db) {
                ((b.w.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `Location`");
                ((b.w.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `myJSONArrays`");
                ((b.w.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `Trip`");
                ((b.w.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `Notification`");
                ((b.w.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `Packages`");
                ((b.w.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `PaymentHistory`");
            }

            // database created
            @Override
            public void c(b.w.a.b_2 db) {
                // Each registered callback is only checked for null here; none is invoked on
                // creation.
                List<f_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            // database opened
            @Override
            public void d(b.w.a.b_2 db) {
                // The opened handle is stored before the callbacks run, so they can use the
                // database.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.i(db);
                List<f_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run in list order, each with the same handle.
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            // before migration
            @Override
            public void e(b.w.a.b_2 db) {

            }

            // after migration
            @Override
            public void f(b.w.a.b_2 db) {
                // Runs once any migration has finished, before the schema check below.
                b.u.l.b_2.a(db);
            }

            // checks that every table matches the expected schema
            @Override
            public void h(b.w.a.b_2 db) {
                // Each expected column is name, type, not-null flag and primary-key position;
                // position 0 means not part of the key.
                HashMap locationColumns = new HashMap(7);
                locationColumns.put("id", new b.u.l.c_2.a_2("id", "INTEGER", true, 1));
                locationColumns.put("time", new b.u.l.c_2.a_2("time", "TEXT", false, 0));
                locationColumns.put("city", new b.u.l.c_2.a_2("city", "TEXT", false, 0));
                locationColumns.put("status", new b.u.l.c_2.a_2("status", "TEXT", false, 0));
                locationColumns.put("loc", new b.u.l.c_2.a_2("loc", "TEXT", false, 0));
                locationColumns.put("started_at", new b.u.l.c_2.a_2("started_at", "TEXT", false, 0));
                locationColumns.put("address", new b.u.l.c_2.a_2("address", "TEXT", false, 0));
                b.u.l.c_2 expectedLocation = new b.u.l.c_2("Location", locationColumns, new HashSet(0), new HashSet(0));
                b.u.l.c_2 foundLocation = b.u.l.c_2.a(db, "Location");
                // Any difference in columns, types, nullability or key from the live table fails
                // here with both schemas in the message, so each CREATE statement above and this
                // map must change together.
                if (!expectedLocation.equals(foundLocation)) {
                    throw new IllegalStateException("Migration didn't properly handle Location(in.mivatix.app.model.Location).\n Expected:\n" + expectedLocation + "\n Found:\n" + foundLocation);
                }
                HashMap jsonArrayColumns = new HashMap(2);
                jsonArrayColumns.put("key", new b.u.l.c_2.a_2("key", "TEXT", true, 1));
                jsonArrayColumns.put("jsonArray", new b.u.l.c_2.a_2("jsonArray", "TEXT", false, 0));
                b.u.l.c_2 expectedJsonArrays = new b.u.l.c_2("myJSONArrays", jsonArrayColumns, new HashSet(0), new HashSet(0));
                b.u.l.c_2 foundJsonArrays = b.u.l.c_2.a(db, "myJSONArrays");
                if (!expectedJsonArrays.equals(foundJsonArrays)) {
                    throw new IllegalStateException("Migration didn't properly handle myJSONArrays(in.mivatix.app.model.myJSONArrays).\n Expected:\n" + expectedJsonArrays + "\n Found:\n" + foundJsonArrays);
                }
                // 23 entries, one per column of the Trip table; adding a column means updating
                // both places.
                HashMap tripColumns = new HashMap(23);
                tripColumns.put("id", new b.u.l.c_2.a_2("id", "INTEGER", true, 1));
                tripColumns.put("trip_id", new b.u.l.c_2.a_2("trip_id", "TEXT", false, 0));
                tripColumns.put("hours", new b.u.l.c_2.a_2("hours", "TEXT", false, 0));
                tripColumns.put("indent_id", new b.u.l.c_2.a_2("indent_id", "TEXT", false, 0));
                tripColumns.put("startTime", new b.u.l.c_2.a_2("startTime", "TEXT", false, 0));
                tripColumns.put("eta", new b.u.l.c_2.a_2("eta", "TEXT", false, 0));
                tripColumns.put("origin", new b.u.l.c_2.a_2("origin", "TEXT", false, 0));
                tripColumns.put("destination", new b.u.l.c_2.a_2("destination", "TEXT", false, 0));
                tripColumns.put("name", new b.u.l.c_2.a_2("name", "TEXT", false, 0));
                tripColumns.put("phone_number", new b.u.l.c_2.a_2("phone_number", "TEXT", false, 0));
                tripColumns.put("invoice", new b.u.l.c_2.a_2("invoice", "TEXT", false, 0));
                tripColumns.put("truckNumber", new b.u.l.c_2.a_2("truckNumber", "TEXT", false, 0));
                tripColumns.put("distance_travel", new b.u.l.c_2.a_2("distance_travel", "INTEGER", false, 0));
                tripColumns.put("halt_time", new b.u.l.c_2.a_2("halt_time", "INTEGER", false, 0));
                tripColumns.put("lrNumber", new b.u.l.c_2.a_2("lrNumber", "TEXT", false, 0));
                tripColumns.put("status", new b.u.l.c_2.a_2("status", "TEXT", false, 0));
                tripColumns.put("location", new b.u.l.c_2.a_2("location", "TEXT", false, 0));
                tripColumns.put("transpoter", new b.u.l.c_2.a_2("transpoter", "TEXT", false, 0));
                tripColumns.put("consent_status", new b.u.l.c_2.a_2("consent_status", "TEXT", false, 0));
                tripColumns.put("trip_status", new b.u.l.c_2.a_2("trip_status", "TEXT", false, 0));
                tripColumns.put("vh_type", new b.u.l.c_2.a_2("vh_type", "TEXT", false, 0));
                tripColumns.put("completion", new b.u.l.c_2.a_2("completion", "TEXT", false, 0));
                tripColumns.put("pod", new b.u.l.c_2.a_2("pod", "TEXT", false, 0));
                b.u.l.c_2 expectedTrip = new b.u.l.c_2("Trip", tripColumns, new HashSet(0), new HashSet(0));
                b.u.l.c_2 foundTrip = b.u.l.c_2.a(db, "Trip");
                if (!expectedTrip.equals(foundTrip)) {
                    throw new IllegalStateException("Migration didn't properly handle Trip(in.mivatix.app.model.Trip).\n Expected:\n" + expectedTrip + "\n Found:\n" + foundTrip);
                }
                HashMap notificationColumns = new HashMap(3);
                notificationColumns.put("id", new b.u.l.c_2.a_2("id", "INTEGER", true, 1));
                notificationColumns.put("title", new b.u.l.c_2.a_2("title", "TEXT", false, 0));
                notificationColumns.put("body", new b.u.l.c_2.a_2("body", "TEXT", false, 0));
                b.u.l.c_2 expectedNotification = new b.u.l.c_2("Notification", notificationColumns, new HashSet(0), new HashSet(0));
                b.u.l.c_2 foundNotification = b.u.l.c_2.a(db, "Notification");
                if (!expectedNotification.equals(foundNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(in.mivatix.app.database.entity.Notification).\n Expected:\n" + expectedNotification + "\n Found:\n" + foundNotification);
                }
                HashMap packageColumns = new HashMap(5);
                packageColumns.put("package_id", new b.u.l.c_2.a_2("package_id", "TEXT", true, 1));
                packageColumns.put("name", new b.u.l.c_2.a_2("name", "TEXT", false, 0));
                packageColumns.put("amount", new b.u.l.c_2.a_2("amount", "TEXT", false, 0));
                packageColumns.put("description", new b.u.l.c_2.a_2("description", "TEXT", false, 0));
                packageColumns.put("validity", new b.u.l.c_2.a_2("validity", "TEXT", false, 0));
                b.u.l.c_2 expectedPackages = new b.u.l.c_2("Packages", packageColumns, new HashSet(0), new HashSet(0));
                b.u.l.c_2 foundPackages = b.u.l.c_2.a(db, "Packages");
                if (!expectedPackages.equals(foundPackages)) {
                    throw new IllegalStateException("Migration didn't properly handle Packages(in.mivatix.app.model.Packages).\n Expected:\n" + expectedPackages + "\n Found:\n" + foundPackages);
                }
                HashMap paymentColumns = new HashMap(5);
                paymentColumns.put("payment_id", new b.u.l.c_2.a_2("payment_id", "TEXT", true, 1));
                paymentColumns.put("amount", new b.u.l.c_2.a_2("amount", "TEXT", false, 0));
                paymentColumns.put("description", new b.u.l.c_2.a_2("description", "TEXT", false, 0));
                paymentColumns.put("timestamp", new b.u.l.c_2.a_2("timestamp", "TEXT", false, 0));
                // is_paid is the only non-key column declared NOT NULL, matching its CREATE
                // statement.
                paymentColumns.put("is_paid", new b.u.l.c_2.a_2("is_paid", "INTEGER", true, 0));
                b.u.l.c_2 expectedPaymentHistory = new b.u.l.c_2("PaymentHistory", paymentColumns, new HashSet(0), new HashSet(0));
                b.u.l.c_2 foundPaymentHistory = b.u.l.c_2.a(db, "PaymentHistory");
                if (!expectedPaymentHistory.equals(foundPaymentHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle PaymentHistory(in.mivatix.app.model.PaymentHistory).\n Expected:\n" + expectedPaymentHistory + "\n Found:\n" + foundPaymentHistory);
                }
            }
        }, "4e1d18cf0a49ff9ce052dc70cc800554", "0c443f4ec10ac3a1a03858566416bf60");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context cannot create the helper, so the configuration is rejected.
        if (context != null) {
            // The open helper is built lazily from the configured factory with the callback above.
            return configuration.a.a(new b.w.a.c_2.b_2(context, name, callback, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public b.u.e_2 e() {
        // Lists every table for change tracking; a table missing here would not notify observers.
        return new b.u.e_2(this, new HashMap(0), new HashMap(0), "Location", "myJSONArrays", "Trip", "Notification", "Packages", "PaymentHistory");
    }

    /**
     * Each DAO is created once per database with double-checked locking; the field is volatile so
     * another thread sees a fully built object.
     */
    @Override
    public NotificationDao locationDao() {
        NotificationDao dao;
        if (locationDao != null) {
            return locationDao;
        }
        synchronized (this) {
            if (locationDao == null) {
                locationDao = new app.db.dao.NotificationDaoImpl(this);
            }

            // Read into a local inside the lock so the returned value is the one just checked.
            dao = locationDao;
        }
        return dao;
    }

    @Override
    public AccountDao tripDao() {
        AccountDao accountDao;
        if (tripDao != null) {
            return tripDao;
        }
        synchronized (this) {
            if (tripDao == null) {
                tripDao = new AccountDaoImpl(this);
            }
            accountDao = tripDao;
        }
        return accountDao;
    }

    @Override
    public PaymentHistoryDao notificationDao() {
        PaymentHistoryDao dao;
        if (notificationDao != null) {
            return notificationDao;
        }
        synchronized (this) {
            if (notificationDao == null) {
                notificationDao = new app.db.dao.PaymentHistoryDaoImpl(this);
            }
            dao = notificationDao;
        }
        return dao;
    }

    @Override
    public TripDao packageDao() {
        TripDao dao;
        if (packageDao != null) {
            return packageDao;
        }
        synchronized (this) {
            if (packageDao == null) {
                packageDao = new app.db.dao.TripDaoImpl(this);
            }
            dao = packageDao;
        }
        return dao;
    }

    @Override
    public JsonArrayDao paymentHistoryDao() {
        JsonArrayDao dao;
        if (paymentHistoryDao != null) {
            return paymentHistoryDao;
        }
        synchronized (this) {
            if (paymentHistoryDao == null) {
                paymentHistoryDao = new app.db.dao.JsonArrayDaoImpl(this);
            }
            dao = paymentHistoryDao;
        }
        return dao;
    }
}
