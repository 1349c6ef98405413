/*
 * Maps TripInfo objects to and from rows of the Trip table through Room. The constructor builds
 * two reusable pieces tied to the given database: an insertion adapter whose bind step writes 23
 * columns in a fixed placeholder order, and a shared DELETE statement. insert and deleteAll each
 * run one statement inside a transaction that commits only when the statement returns without
 * throwing. getAll reads every row with a cursor and rebuilds each object field by field. Location
 * fields pass through TripLocationConverter as text in both directions, so toText and toLocation
 * must stay compatible.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import app.db.TripLocationConverter;
import app.model.TripInfo;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDaoImpl implements TripDao {
    public final RoomDatabase database;

    // The 23 placeholders in createQuery and the indexes 1 to 23 in bind must stay in step; a
    // shift would write each value into the wrong column.
    public final EntityInsertionAdapter __insertionAdapterOfTripInfo;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TripDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfTripInfo = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL instead of an id of 0, letting SQLite choose the id,
                // while any other id is written as given. OR REPLACE then removes a row that
                // collides on a key before writing.
                return "INSERT OR REPLACE INTO `Trip`(`id`,`trip_id`,`hours`,`indent_id`,`startTime`,`eta`,`origin`,`destination`,`name`,`phone_number`,`invoice`,`truckNumber`,`distance_travel`,`halt_time`,`lrNumber`,`status`,`location`,`transpoter`,`consent_status`,`trip_status`,`vh_type`,`completion`,`pod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                TripInfo value = (TripInfo) o;
                // For example, an id of 0 reaches SQLite as NULL through nullif, while an id of 42
                // is written as 42.
                stmt.bindLong(1, value.id);
                if (value.tripId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.tripId);
                }
                if (value.hours == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.hours);
                }
                if (value.indentId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.indentId);
                }
                if (value.startTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.startTime);
                }
                if (value.eta == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.eta);
                }
                final String _tmp;
                // Locations are stored as the text returned by TripLocationConverter.toText, and a
                // null result becomes SQL NULL.
                _tmp = TripLocationConverter.toText(value.origin);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = TripLocationConverter.toText(value.destination);
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                if (value.name == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.name);
                }
                if (value.phoneNumber == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.phoneNumber);
                }
                if (value.invoice == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.invoice);
                }
                if (value.truckNumber == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.truckNumber);
                }
                // distanceTravel and haltTime are nullable Integers: null becomes SQL NULL, and
                // any other value is unboxed and widened to long for bindLong.
                if (value.distanceTravel == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.distanceTravel);
                }
                if (value.haltTime == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.haltTime);
                }
                if (value.lrNumber == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.lrNumber);
                }
                if (value.status == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.status);
                }
                final String _tmp2;
                // lastLoc is written to the column named location, and getAll reads it back from
                // that same name.
                _tmp2 = TripLocationConverter.toText(value.lastLoc);
                if (_tmp2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp2);
                }
                // The SQL column is spelled transpoter while the field is transporter; renaming
                // either side alone breaks the mapping.
                if (value.transporter == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.transporter);
                }
                if (value.consentStatus == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.consentStatus);
                }
                if (value.tripStatus == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.tripStatus);
                }
                // vehicleType is stored under vh_type.
                if (value.vehicleType == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.vehicleType);
                }
                if (value.completion == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.completion);
                }
                if (value.pod == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.pod);
                }
            }
        };
        // This shared statement is reused across deleteAll calls and has no WHERE clause, so it
        // empties the whole Trip table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Trip";
            }
        };
    }

    // Returns the number of deleted rows, for example 5 when the table held five trips or 0 when
    // it was empty. A failure rolls the delete back because setTransactionSuccessful is skipped.
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is borrowed before the transaction starts and returned in finally,
        // so each call holds it only for its own duration.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // The finally block ends the transaction and returns the statement even when the
            // delete throws.
            this.database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Reads every row of Trip into a new list in cursor order; an empty table gives an empty list,
    // never null.
    public List<TripInfo> getAll() {
        final String _sql = "SELECT * from Trip";
        // The query has no bound arguments, so the pooled statement is acquired with size 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast if the calling thread is inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a name is absent, so renaming a schema column without updating these
            // strings breaks every read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
            final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
            final int _cursorIndexOfIndentId = CursorUtil.getColumnIndexOrThrow(_cursor, "indent_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
            final int _cursorIndexOfTruckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "truckNumber");
            final int _cursorIndexOfDistanceTravel = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travel");
            final int _cursorIndexOfHaltTime = CursorUtil.getColumnIndexOrThrow(_cursor, "halt_time");
            final int _cursorIndexOfLrNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lrNumber");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLastLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfTransporter = CursorUtil.getColumnIndexOrThrow(_cursor, "transpoter");
            final int _cursorIndexOfConsentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_status");
            final int _cursorIndexOfTripStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_status");
            final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vh_type");
            final int _cursorIndexOfCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "completion");
            final int _cursorIndexOfPod = CursorUtil.getColumnIndexOrThrow(_cursor, "pod");
            // The list is sized from the row count up front, so adding rows never needs to grow
            // it.
            final List<TripInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripInfo _item = new TripInfo();
                // id is read as an int, so a stored value must fit in 32 bits to come back
                // unchanged.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.tripId = _cursor.getString(_cursorIndexOfTripId);
                _item.hours = _cursor.getString(_cursorIndexOfHours);
                _item.indentId = _cursor.getString(_cursorIndexOfIndentId);
                _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.eta = _cursor.getString(_cursorIndexOfEta);
                // Stored text is turned back into location objects by
                // TripLocationConverter.toLocation, which pairs with the toText call in bind.
                _item.origin = TripLocationConverter.toLocation(_cursor.getString(_cursorIndexOfOrigin));
                _item.destination = TripLocationConverter.toLocation(_cursor.getString(_cursorIndexOfDestination));
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.invoice = _cursor.getString(_cursorIndexOfInvoice);
                _item.truckNumber = _cursor.getString(_cursorIndexOfTruckNumber);
                // getInt cannot return null, so isNull is checked first. This keeps a NULL column
                // as a null Integer instead of a number such as 0.
                if (_cursor.isNull(_cursorIndexOfDistanceTravel)) {
                    _item.distanceTravel = null;
                } else {
                    _item.distanceTravel = _cursor.getInt(_cursorIndexOfDistanceTravel);
                }
                if (_cursor.isNull(_cursorIndexOfHaltTime)) {
                    _item.haltTime = null;
                } else {
                    _item.haltTime = _cursor.getInt(_cursorIndexOfHaltTime);
                }
                _item.lrNumber = _cursor.getString(_cursorIndexOfLrNumber);
                _item.status = _cursor.getString(_cursorIndexOfStatus);
                _item.lastLoc = TripLocationConverter.toLocation(_cursor.getString(_cursorIndexOfLastLoc));
                _item.transporter = _cursor.getString(_cursorIndexOfTransporter);
                _item.consentStatus = _cursor.getString(_cursorIndexOfConsentStatus);
                _item.tripStatus = _cursor.getString(_cursorIndexOfTripStatus);
                _item.vehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                _item.completion = _cursor.getString(_cursorIndexOfCompletion);
                _item.pod = _cursor.getString(_cursorIndexOfPod);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rowid SQLite reports for the written row, and commits only when
    // insertAndReturnId does not throw.
    public long insert(TripInfo trip) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfTripInfo.insertAndReturnId(trip);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
