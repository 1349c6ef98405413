/*
 * Exercises the app's Room database under Robolectric. Trips, a keyed JSON array, payment history
 * and notifications are written through their DAOs and read back through DAO methods or raw SQL.
 * Each test clears the static instance first, so getDatabase does not return one cached by an
 * earlier test.
 */
package in.mivatix.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.dao.JsonArrayDaoImpl;
import app.db.dao.PaymentHistoryDaoImpl;
import app.db.entity.Notification2;
import app.model.JsonArrayHolder;
import app.model.PaymentRecord;
import app.model.TripInfo;
import app.model.TripLocation;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        AppDatabase.instance = null;
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tripsAreReplacedAndReadBackWithTheirLocations() {
        TripInfo trip = new TripInfo();
        trip.tripId = "T1";
        // The null haltTime, together with the second, empty TripInfo, checks that null fields
        // survive the round trip.
        trip.haltTime = null;
        trip.lastLoc = new TripLocation();
        trip.lastLoc.coordinates = Arrays.asList(28.6, 77.2);
        trip.lastLoc.address = "Delhi";
        db.tripDao().insert(trip);
        db.tripDao().insert(new TripInfo());

        List<TripInfo> trips = db.tripDao().getAll();
        assertEquals(2, trips.size());
        // Index 0 is T1 and index 1 is the empty trip, whose lastLoc stays null.
        assertEquals("T1", trips.get(0).tripId);
        assertNull(trips.get(0).haltTime);
        assertEquals("Delhi", trips.get(0).getLastAddress());
        assertEquals(28.6, trips.get(0).lastLoc.coordinates.get(0), 0);
        assertNull(trips.get(1).lastLoc);

        // deleteAll reports the number of rows it removed, which is 2 here.
        assertEquals(2, db.tripDao().deleteAll());
        assertTrue(db.tripDao().getAll().isEmpty());
    }

    @Test
    public void balanceIsKeptUnderItsKey() throws Exception {
        JsonArrayHolder holder = new JsonArrayHolder();
        holder.label = "balance";
        holder.items = new JSONArray().put(250);
        db.jsonArrayDao().insert(holder);
        holder.items = new JSONArray().put(300);
        // A second insert under the same label leaves findByKey returning 300, not 250; an unknown
        // or deleted key gives null.
        db.jsonArrayDao().insert(holder);

        // findByKey is called on the JsonArrayDaoImpl type, hence the cast.
        JsonArrayDaoImpl dao = (JsonArrayDaoImpl) db.jsonArrayDao();
        assertEquals(300, dao.findByKey("balance").items.getInt(0));
        assertNull(dao.findByKey("other"));
        db.jsonArrayDao().deleteAll();
        assertNull(dao.findByKey("balance"));
    }

    @Test
    public void paymentHistoryIsClearedAndRefilled() {
        PaymentHistoryDaoImpl dao = (PaymentHistoryDaoImpl) db.paymentHistoryDao();
        PaymentRecord old = new PaymentRecord();
        old.paymentId = "old";
        dao.__insertionAdapterOfPaymentRecord.insert(old);
        // The prepared delete statement is acquired, executed and released back to its holder,
        // which removes the "old" row before pay_1 is added.
        SupportSQLiteStatement delete = dao.__preparedStmtOfDeleteAll.acquire();
        delete.executeUpdateDelete();
        dao.__preparedStmtOfDeleteAll.release(delete);
        PaymentRecord paid = new PaymentRecord();
        paid.paymentId = "pay_1";
        paid.paid = true;
        dao.__insertionAdapterOfPaymentRecord.insert(paid);

        // Raw SQL checks the stored columns: exactly one row, pay_1, with paid stored as the
        // integer 1.
        try (Cursor cursor = db.query("SELECT payment_id, is_paid FROM PaymentHistory", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("pay_1", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
            assertFalse(cursor.moveToNext());
        }
    }

    @Test
    public void notificationsAreStoredWithNewIds() {
        db.notificationDao().insert(new Notification2("Trip started", "MH12 left Pune"));
        db.notificationDao().insert(new Notification2("Trip ended", null));
        // No id is given on insert, so the table assigns ids; ordered by id, the second
        // notification has id 2 and its null body is stored as NULL.
        try (Cursor cursor = db.query("SELECT id, title, body FROM Notification ORDER BY id", null)) {
            assertEquals(2, cursor.getCount());
            cursor.moveToLast();
            assertEquals(2, cursor.getInt(0));
            assertEquals("Trip ended", cursor.getString(1));
            assertTrue(cursor.isNull(2));
        }
    }
}
