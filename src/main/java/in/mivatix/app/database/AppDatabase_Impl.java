/*
 * Implements AppDatabase for Room. It defines the SQLite schema of six tables, checks that schema
 * after migrations, builds the open helper and the invalidation tracker, and lazily creates one
 * instance of each DAO. createOpenHelper wraps a delegate whose callbacks create, drop and check
 * the tables, and the helper calls them as the database is created, opened or migrated. onOpen
 * stores the opened database and starts the invalidation tracker before any registered callback
 * runs. Every DAO accessor uses the same double-checked pattern and locks on this database object,
 * so each DAO is built at most once.
 */
package in.mivatix.app.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
    /**
     * These hold the cached DAOs and stay null until first requested. They are volatile so the
     * unlocked read in each accessor sees a completely constructed object.
     */
    public volatile JsonArrayDao jsonArrayDao;
    public volatile TripDao tripDao;
    public volatile NotificationDao notificationDao;
    public volatile PaymentHistoryDao paymentHistoryDao;
    public volatile AccountDao accountDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash passed after the delegate is the same string that createAllTables writes
        // into room_master_table, so a newly created file carries the identity this helper is
        // given.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {

            // creates all tables
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Location, Trip and Notification use an AUTOINCREMENT integer id, so SQLite does
                // not reuse ids even after rows are deleted. The other three tables are keyed by a
                // NOT NULL text column that the caller supplies.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `city` TEXT, `status` TEXT, `loc` TEXT, `started_at` TEXT, `address` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `myJSONArrays` (`key` TEXT NOT NULL, `jsonArray` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trip_id` TEXT, `hours` TEXT, `indent_id` TEXT, `startTime` TEXT, `eta` TEXT, `origin` TEXT, `destination` TEXT, `name` TEXT, `phone_number` TEXT, `invoice` TEXT, `truckNumber` TEXT, `distance_travel` INTEGER, `halt_time` INTEGER, `lrNumber` TEXT, `status` TEXT, `location` TEXT, `transpoter` TEXT, `consent_status` TEXT, `trip_status` TEXT, `vh_type` TEXT, `completion` TEXT, `pod` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Packages` (`package_id` TEXT NOT NULL, `name` TEXT, `amount` TEXT, `description` TEXT, `validity` TEXT, PRIMARY KEY(`package_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentHistory` (`payment_id` TEXT NOT NULL, `amount` TEXT, `description` TEXT, `timestamp` TEXT, `is_paid` INTEGER NOT NULL, PRIMARY KEY(`payment_id`))");
                // room_master_table is created and filled in the same call, so the stored identity
                // is present once the entity tables exist; INSERT OR REPLACE keeps a single row
                // under the fixed id.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e1d18cf0a49ff9ce052dc70cc800554')");
            }

            // drops all tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the six entity tables are dropped. room_master_table stays in place, and
                // INSERT OR REPLACE replaces its row when createAllTables runs.
                db.execSQL("DROP TABLE IF EXISTS `Location`");
                db.execSQL("DROP TABLE IF EXISTS `myJSONArrays`");
                db.execSQL("DROP TABLE IF EXISTS `Trip`");
                db.execSQL("DROP TABLE IF EXISTS `Notification`");
                db.execSQL("DROP TABLE IF EXISTS `Packages`");
                db.execSQL("DROP TABLE IF EXISTS `PaymentHistory`");
            }

            // database created
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // database opened
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set first because internalInitInvalidationTracker works on
                // this database, and the callbacks below then receive a database that is already
                // tracked.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run in registration order, after the tracker is ready.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // after migration
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {

            }

            // before migration
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration starts, ahead of the schema check below.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // checks that every table matches the expected schema
            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Each table is checked in turn. An expected TableInfo is built from a column map,
                // the real table is read with TableInfo.read, and the two are compared with
                // equals; the first mismatch throws, so later tables go unchecked. Column takes
                // the name, the type, notNull and the primary-key position, where 0 means the
                // column is not part of the key.
                HashMap locationColumns = new HashMap(7);
                // id is NOT NULL at key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
                // NULL in createAllTables.
                locationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                locationColumns.put("time", new TableInfo.Column("time", "TEXT", false, 0));
                locationColumns.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                locationColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                locationColumns.put("loc", new TableInfo.Column("loc", "TEXT", false, 0));
                locationColumns.put("started_at", new TableInfo.Column("started_at", "TEXT", false, 0));
                locationColumns.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                TableInfo expectedLocation = new TableInfo("Location", locationColumns, new HashSet(0), new HashSet(0));
                TableInfo foundLocation = TableInfo.read(db, "Location");
                // The message prints both descriptions, so a failure shows column by column what
                // differs.
                if (!expectedLocation.equals(foundLocation)) {
                    throw new IllegalStateException("Migration didn't properly handle Location(in.mivatix.app.model.Location).\n Expected:\n" + expectedLocation + "\n Found:\n" + foundLocation);
                }
                HashMap jsonArrayColumns = new HashMap(2);
                jsonArrayColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                jsonArrayColumns.put("jsonArray", new TableInfo.Column("jsonArray", "TEXT", false, 0));
                TableInfo expectedJsonArrays = new TableInfo("myJSONArrays", jsonArrayColumns, new HashSet(0), new HashSet(0));
                TableInfo foundJsonArrays = TableInfo.read(db, "myJSONArrays");
                if (!expectedJsonArrays.equals(foundJsonArrays)) {
                    throw new IllegalStateException("Migration didn't properly handle myJSONArrays(in.mivatix.app.model.myJSONArrays).\n Expected:\n" + expectedJsonArrays + "\n Found:\n" + foundJsonArrays);
                }
                // Trip has 23 columns. Besides id, distance_travel and halt_time are its only
                // INTEGER columns, and every column except id allows null.
                HashMap tripColumns = new HashMap(23);
                tripColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                tripColumns.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
                tripColumns.put("hours", new TableInfo.Column("hours", "TEXT", false, 0));
                tripColumns.put("indent_id", new TableInfo.Column("indent_id", "TEXT", false, 0));
                tripColumns.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
                tripColumns.put("eta", new TableInfo.Column("eta", "TEXT", false, 0));
                tripColumns.put("origin", new TableInfo.Column("origin", "TEXT", false, 0));
                tripColumns.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
                tripColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                tripColumns.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
                tripColumns.put("invoice", new TableInfo.Column("invoice", "TEXT", false, 0));
                tripColumns.put("truckNumber", new TableInfo.Column("truckNumber", "TEXT", false, 0));
                tripColumns.put("distance_travel", new TableInfo.Column("distance_travel", "INTEGER", false, 0));
                tripColumns.put("halt_time", new TableInfo.Column("halt_time", "INTEGER", false, 0));
                tripColumns.put("lrNumber", new TableInfo.Column("lrNumber", "TEXT", false, 0));
                tripColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                tripColumns.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                tripColumns.put("transpoter", new TableInfo.Column("transpoter", "TEXT", false, 0));
                tripColumns.put("consent_status", new TableInfo.Column("consent_status", "TEXT", false, 0));
                tripColumns.put("trip_status", new TableInfo.Column("trip_status", "TEXT", false, 0));
                tripColumns.put("vh_type", new TableInfo.Column("vh_type", "TEXT", false, 0));
                tripColumns.put("completion", new TableInfo.Column("completion", "TEXT", false, 0));
                tripColumns.put("pod", new TableInfo.Column("pod", "TEXT", false, 0));
                TableInfo expectedTrip = new TableInfo("Trip", tripColumns, new HashSet(0), new HashSet(0));
                TableInfo foundTrip = TableInfo.read(db, "Trip");
                if (!expectedTrip.equals(foundTrip)) {
                    throw new IllegalStateException("Migration didn't properly handle Trip(in.mivatix.app.model.Trip).\n Expected:\n" + expectedTrip + "\n Found:\n" + foundTrip);
                }
                HashMap notificationColumns = new HashMap(3);
                notificationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                notificationColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                notificationColumns.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                TableInfo expectedNotification = new TableInfo("Notification", notificationColumns, new HashSet(0), new HashSet(0));
                TableInfo foundNotification = TableInfo.read(db, "Notification");
                if (!expectedNotification.equals(foundNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(in.mivatix.app.database.entity.Notification).\n Expected:\n" + expectedNotification + "\n Found:\n" + foundNotification);
                }
                HashMap packageColumns = new HashMap(5);
                packageColumns.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 1));
                packageColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                packageColumns.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
                packageColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                packageColumns.put("validity", new TableInfo.Column("validity", "TEXT", false, 0));
                TableInfo expectedPackages = new TableInfo("Packages", packageColumns, new HashSet(0), new HashSet(0));
                TableInfo foundPackages = TableInfo.read(db, "Packages");
                if (!expectedPackages.equals(foundPackages)) {
                    throw new IllegalStateException("Migration didn't properly handle Packages(in.mivatix.app.model.Packages).\n Expected:\n" + expectedPackages + "\n Found:\n" + foundPackages);
                }
                HashMap paymentColumns = new HashMap(5);
                paymentColumns.put("payment_id", new TableInfo.Column("payment_id", "TEXT", true, 1));
                paymentColumns.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
                paymentColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                paymentColumns.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                // is_paid is the only non-key column in the whole schema declared NOT NULL,
                // matching INTEGER NOT NULL in its CREATE statement. A table built without that
                // constraint fails this check.
                paymentColumns.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0));
                TableInfo expectedPaymentHistory = new TableInfo("PaymentHistory", paymentColumns, new HashSet(0), new HashSet(0));
                TableInfo foundPaymentHistory = TableInfo.read(db, "PaymentHistory");
                if (!expectedPaymentHistory.equals(foundPaymentHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle PaymentHistory(in.mivatix.app.model.PaymentHistory).\n Expected:\n" + expectedPaymentHistory + "\n Found:\n" + foundPaymentHistory);
                }
            }
        }, "4e1d18cf0a49ff9ce052dc70cc800554", "0c443f4ec10ac3a1a03858566416bf60");
        // The open helper is built from the configuration's context and name and from the callback
        // that wraps the delegate. A null context ends here with IllegalArgumentException, before
        // any helper is created.
        Context context = configuration.context;
        String name = configuration.name;
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked, so observers can
        // watch only the six tables named here.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Location", "myJSONArrays", "Trip", "Notification", "Packages", "PaymentHistory");
    }

    @Override
    public void clearAllTables() {
        // getWritableDatabase opens the database if it is not yet open, which can run the create
        // or migration callbacks above.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : new String[] {"Location", "myJSONArrays", "Trip", "Notification", "Packages", "PaymentHistory"}) {
            // Each DELETE runs on its own, outside any transaction here, so a failure partway
            // leaves the earlier tables emptied. DELETE also leaves the AUTOINCREMENT counters in
            // sqlite_sequence untouched, so new ids continue after the old highest.
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    /**
     * The unlocked check returns a cached DAO without taking the lock. The second check inside
     * synchronized stops two threads that both saw null from building two instances.
     */
    @Override
    public NotificationDao notificationDao() {
        NotificationDao dao;
        if (notificationDao != null) {
            return notificationDao;
        }
        synchronized (this) {
            if (notificationDao == null) {
                notificationDao = new app.db.dao.NotificationDaoImpl(this);
            }

            // Copying the field to a local inside the lock returns the instance that this call saw
            // or created.
            dao = notificationDao;
        }
        return dao;
    }

    /**
     * The lock is this database object, shared with the other DAO accessors, so building one DAO
     * briefly blocks building another.
     */
    @Override
    public AccountDao accountDao() {
        AccountDao dao;
        if (accountDao != null) {
            return accountDao;
        }
        synchronized (this) {
            if (accountDao == null) {
                accountDao = new AccountDaoImpl(this);
            }
            dao = accountDao;
        }
        return dao;
    }

    @Override
    public PaymentHistoryDao paymentHistoryDao() {
        PaymentHistoryDao dao;
        if (paymentHistoryDao != null) {
            return paymentHistoryDao;
        }
        synchronized (this) {
            if (paymentHistoryDao == null) {
                paymentHistoryDao = new app.db.dao.PaymentHistoryDaoImpl(this);
            }
            dao = paymentHistoryDao;
        }
        return dao;
    }

    /**
     * Each DAO is built at most once per AppDatabase_Impl, so a database rebuilt by getDatabase
     * after closing starts with fresh DAOs.
     */
    @Override
    public TripDao tripDao() {
        TripDao dao;
        if (tripDao != null) {
            return tripDao;
        }
        synchronized (this) {
            if (tripDao == null) {
                tripDao = new app.db.dao.TripDaoImpl(this);
            }
            dao = tripDao;
        }
        return dao;
    }

    /**
     * A null field only means no caller has asked for this DAO yet; once set, this class never
     * clears it.
     */
    @Override
    public JsonArrayDao jsonArrayDao() {
        JsonArrayDao dao;
        if (jsonArrayDao != null) {
            return jsonArrayDao;
        }
        synchronized (this) {
            if (jsonArrayDao == null) {
                jsonArrayDao = new app.db.dao.JsonArrayDaoImpl(this);
            }
            dao = jsonArrayDao;
        }
        return dao;
    }
}
