/*
 * Stores and reads JsonArrayHolder rows in the myJSONArrays table. Gson turns the holder's items
 * into JSON text on the way in, and findByKey parses that text back using the JsonArrayTypeToken
 * type. The constructor prepares an insertion adapter and a shared delete statement against the
 * supplied database. insert and deleteAll run those inside a transaction, while findByKey issues a
 * one-argument query and reads at most one row.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.google.gson.Gson;

import app.db.JsonArrayTypeToken;
import app.model.JsonArrayHolder;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JsonArrayDaoImpl implements JsonArrayDao {
    public final RoomDatabase database;

    // Reusable insert helper whose bind step fills placeholder 1 with label and 2 with the
    // serialized items, matching the column order in createQuery.
    public final EntityInsertionAdapter __insertionAdapterOfJsonArrayHolder;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public JsonArrayDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfJsonArrayHolder = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a primary or unique key column is
                // removed and the new one written in its place.
                return "INSERT OR REPLACE INTO `myJSONArrays`(`key`,`jsonArray`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                JsonArrayHolder value = (JsonArrayHolder) o;
                if (value.label == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.label);
                }
                final String _tmp;
                // A new Gson instance serializes items on each bind, and this text is what
                // findByKey later parses.
                _tmp = new Gson().toJson(value.items);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM myJSONArrays";
            }
        };
    }

    // Returns the first row whose key column equals the argument, or null when nothing matches.
    // The cursor and pooled query are freed in finally even if reading fails.
    public JsonArrayHolder findByKey(String key) {
        final String _sql = "SELECT * from myJSONArrays where `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, key);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonArray");
            final JsonArrayHolder _result;
            if(_cursor.moveToFirst()) {
                _result = new JsonArrayHolder();
                _result.label = _cursor.getString(_cursorIndexOfLabel);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfItems);
                // Parsing with JsonArrayTypeToken gives Gson the JSONArray target type rather than
                // a raw type.
                _result.items = new Gson().fromJson(_tmp, new JsonArrayTypeToken().getType());
            }  else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns how many rows the DELETE removed, for example 3 for a table of three rows, or 0 when
    // it was already empty.
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    public long insert(JsonArrayHolder holder) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnId yields the rowid SQLite reports for the written row.
            final long _result = this.__insertionAdapterOfJsonArrayHolder.insertAndReturnId(holder);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
