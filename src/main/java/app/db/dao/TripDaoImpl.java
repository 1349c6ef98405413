package app.db.dao;

import android.database.Cursor;

import b.s.m;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.TripInfo;
import b.u.b_2;
import b.u.f_2;
import b.u.h_2;
import b.u.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDaoImpl implements TripDao {
    public final f_2 database;

    public final b_2 __insertionAdapterOfTripInfo;

    public final j_2 __preparedStmtOfDeleteAll;

    public TripDaoImpl(f_2 database) {
        this.database = database;
        this.__insertionAdapterOfTripInfo = new b_2(database) {
            @Override
            public String b() {
                // The column is spelt "transpoter" in the schema; reads in getAll use the same
                // spelling and must change with it.
                return "INSERT OR REPLACE INTO `Trip`(`id`,`trip_id`,`hours`,`indent_id`,`startTime`,`eta`,`origin`,`destination`,`name`,`phone_number`,`invoice`,`truckNumber`,`distance_travel`,`halt_time`,`lrNumber`,`status`,`location`,`transpoter`,`consent_status`,`trip_status`,`vh_type`,`completion`,`pod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(b.w.a.f.f_2 f, Object o) {
                TripInfo value = (TripInfo) o;
                // An id of 0 becomes NULL through nullif, so SQLite assigns a new rowid; any other
                // id replaces the row with that id.
                f.b.bindLong(1, value.id);
                if (value.tripId == null) {
                    f.b.bindNull(2);
                } else {
                    f.b.bindString(2, value.tripId);
                }
                if (value.hours == null) {
                    f.b.bindNull(3);
                } else {
                    f.b.bindString(3, value.hours);
                }
                if (value.indentId == null) {
                    f.b.bindNull(4);
                } else {
                    f.b.bindString(4, value.indentId);
                }
                if (value.startTime == null) {
                    f.b.bindNull(5);
                } else {
                    f.b.bindString(5, value.startTime);
                }
                if (value.eta == null) {
                    f.b.bindNull(6);
                } else {
                    f.b.bindString(6, value.eta);
                }
                final String _tmp;
                // origin, destination and lastLoc are turned into strings before binding and
                // parsed back in getAll, so both converters must stay paired.
                _tmp = d.h.d.a0.f0.h_2.i0(value.origin);
                if (_tmp == null) {
                    f.b.bindNull(7);
                } else {
                    f.b.bindString(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = d.h.d.a0.f0.h_2.i0(value.destination);
                if (_tmp_1 == null) {
                    f.b.bindNull(8);
                } else {
                    f.b.bindString(8, _tmp_1);
                }
                if (value.name == null) {
                    f.b.bindNull(9);
                } else {
                    f.b.bindString(9, value.name);
                }
                if (value.phoneNumber == null) {
                    f.b.bindNull(10);
                } else {
                    f.b.bindString(10, value.phoneNumber);
                }
                if (value.invoice == null) {
                    f.b.bindNull(11);
                } else {
                    f.b.bindString(11, value.invoice);
                }
                if (value.truckNumber == null) {
                    f.b.bindNull(12);
                } else {
                    f.b.bindString(12, value.truckNumber);
                }
                if (value.distanceTravel == null) {
                    f.b.bindNull(13);
                } else {
                    // distanceTravel and haltTime are boxed, so null is kept as SQL NULL instead
                    // of 0.
                    f.b.bindLong(13, value.distanceTravel);
                }
                if (value.haltTime == null) {
                    f.b.bindNull(14);
                } else {
                    f.b.bindLong(14, value.haltTime);
                }
                if (value.lrNumber == null) {
                    f.b.bindNull(15);
                } else {
                    f.b.bindString(15, value.lrNumber);
                }
                if (value.status == null) {
                    f.b.bindNull(16);
                } else {
                    f.b.bindString(16, value.status);
                }
                final String _tmp2;
                _tmp2 = d.h.d.a0.f0.h_2.i0(value.lastLoc);
                if (_tmp2 == null) {
                    f.b.bindNull(17);
                } else {
                    f.b.bindString(17, _tmp2);
                }
                if (value.transporter == null) {
                    f.b.bindNull(18);
                } else {
                    f.b.bindString(18, value.transporter);
                }
                if (value.consentStatus == null) {
                    f.b.bindNull(19);
                } else {
                    f.b.bindString(19, value.consentStatus);
                }
                if (value.tripStatus == null) {
                    f.b.bindNull(20);
                } else {
                    f.b.bindString(20, value.tripStatus);
                }
                if (value.vehicleType == null) {
                    f.b.bindNull(21);
                } else {
                    f.b.bindString(21, value.vehicleType);
                }
                if (value.completion == null) {
                    f.b.bindNull(22);
                } else {
                    f.b.bindString(22, value.completion);
                }
                if (value.pod == null) {
                    f.b.bindNull(23);
                } else {
                    f.b.bindString(23, value.pod);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new j_2(database) {
            @Override
            public String b() {
                return "DELETE FROM Trip";
            }
        };
        new AtomicBoolean(false);
    }

    // Deletes all trips in one transaction and returns the number of rows removed.
    public int deleteAll() {
        this.database.b();
        final b.w.a.f.f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.database.c();
        // The transaction is committed only when the delete succeeds; the finally block always
        // ends it and gives the statement back for reuse.
        try {
            final int _result = _stmt.d();
            this.database.l();
            return _result;
        } finally {
            this.database.g();
            this.__preparedStmtOfDeleteAll.c(_stmt);
        }
    }

    // Returns every trip, or an empty list when the table is empty, never null.
    public List<TripInfo> getAll() {
        final String _sql = "SELECT * from Trip";
        final h_2 _statement = h_2.B(_sql, 0);
        this.database.b();
        final Cursor _cursor = b.u.l.b_2.b(this.database, _statement, false);
        try {
            // Columns are found by name, not by position, so the column order of SELECT * does not
            // matter.
            final int _cursorIndexOfId = m.f(_cursor, "id");
            final int _cursorIndexOfTripId = m.f(_cursor, "trip_id");
            final int _cursorIndexOfHours = m.f(_cursor, "hours");
            final int _cursorIndexOfIndentId = m.f(_cursor, "indent_id");
            final int _cursorIndexOfStartTime = m.f(_cursor, "startTime");
            final int _cursorIndexOfEta = m.f(_cursor, "eta");
            final int _cursorIndexOfOrigin = m.f(_cursor, "origin");
            final int _cursorIndexOfDestination = m.f(_cursor, "destination");
            final int _cursorIndexOfName = m.f(_cursor, "name");
            final int _cursorIndexOfPhoneNumber = m.f(_cursor, "phone_number");
            final int _cursorIndexOfInvoice = m.f(_cursor, "invoice");
            final int _cursorIndexOfTruckNumber = m.f(_cursor, "truckNumber");
            final int _cursorIndexOfDistanceTravel = m.f(_cursor, "distance_travel");
            final int _cursorIndexOfHaltTime = m.f(_cursor, "halt_time");
            final int _cursorIndexOfLrNumber = m.f(_cursor, "lrNumber");
            final int _cursorIndexOfStatus = m.f(_cursor, "status");
            final int _cursorIndexOfLastLoc = m.f(_cursor, "location");
            final int _cursorIndexOfTransporter = m.f(_cursor, "transpoter");
            final int _cursorIndexOfConsentStatus = m.f(_cursor, "consent_status");
            final int _cursorIndexOfTripStatus = m.f(_cursor, "trip_status");
            final int _cursorIndexOfVehicleType = m.f(_cursor, "vh_type");
            final int _cursorIndexOfCompletion = m.f(_cursor, "completion");
            final int _cursorIndexOfPod = m.f(_cursor, "pod");
            // The list is sized from the row count to avoid growing while rows are added.
            final List<TripInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripInfo _item = new TripInfo();
                // getInt truncates ids above the int range; rowids past 2,147,483,647 would wrap.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.tripId = _cursor.getString(_cursorIndexOfTripId);
                _item.hours = _cursor.getString(_cursorIndexOfHours);
                _item.indentId = _cursor.getString(_cursorIndexOfIndentId);
                _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.eta = _cursor.getString(_cursorIndexOfEta);
                _item.origin = d.h.d.a0.f0.h_2.r(_cursor.getString(_cursorIndexOfOrigin));
                _item.destination = d.h.d.a0.f0.h_2.r(_cursor.getString(_cursorIndexOfDestination));
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.invoice = _cursor.getString(_cursorIndexOfInvoice);
                _item.truckNumber = _cursor.getString(_cursorIndexOfTruckNumber);
                // The NULL check keeps a missing value as null; getInt alone would return 0.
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
                _item.lastLoc = d.h.d.a0.f0.h_2.r(_cursor.getString(_cursorIndexOfLastLoc));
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
            _cursor.close();
            _statement.i0();
        }
    }

    // Returns the rowid of the inserted or replacing row, within its own transaction.
    public long insert(TripInfo trip) {
        this.database.b();
        this.database.c();
        try {
            final long _result = this.__insertionAdapterOfTripInfo.f(trip);
            this.database.l();
            return _result;
        } finally {
            this.database.g();
        }
    }
}
