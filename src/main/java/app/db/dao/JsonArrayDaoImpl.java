package app.db.dao;

import android.database.Cursor;

import b.s.m;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import app.db.JsonArrayTypeToken;
import app.model.JsonArrayHolder;
import b.u.b_2;
import b.u.f_2;
import b.u.h_2;
import b.u.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JsonArrayDaoImpl implements JsonArrayDao {
    public final f_2 database;

    public final b_2 __insertionAdapterOfJsonArrayHolder;

    public final j_2 __preparedStmtOfDeleteAll;

    public JsonArrayDaoImpl(f_2 database) {
        this.database = database;
        this.__insertionAdapterOfJsonArrayHolder = new b_2(database) {
            @Override
            public String b() {
                // key is the conflict target, so inserting an existing label overwrites its stored
                // array.
                return "INSERT OR REPLACE INTO `myJSONArrays`(`key`,`jsonArray`) VALUES (?,?)";
            }

            @Override
            public void d(b.w.a.f.f_2 f, Object o) {
                JsonArrayHolder value = (JsonArrayHolder) o;
                if (value.label == null) {
                    f.b.bindNull(1);
                } else {
                    f.b.bindString(1, value.label);
                }
                final String _tmp;
                // The array is stored as Gson JSON text and read back in findByKey with
                // JsonArrayTypeToken; both sides must use the same format.
                _tmp = new Gson().toJson(value.items);
                if (_tmp == null) {
                    f.b.bindNull(2);
                } else {
                    f.b.bindString(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new j_2(database) {
            @Override
            public String b() {
                return "DELETE FROM myJSONArrays";
            }
        };
        new AtomicBoolean(false);
    }

    // Returns the first row whose key matches, or null when none does.
    public JsonArrayHolder findByKey(String key) {
        final String _sql = "SELECT * from myJSONArrays where `key` = ?";
        final h_2 _statement = h_2.B(_sql, 1);
        int _argIndex = 1;
        // The key is bound as a parameter and never joined into the SQL text.
        _statement.e0(_argIndex, key);
        this.database.b();
        final Cursor _cursor = b.u.l.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfUrl = m.f(_cursor, "key");
            final int _cursorIndexOfJSONArray = m.f(_cursor, "jsonArray");
            final JsonArrayHolder _result;
            // Only the first row is read; any further rows with the same key are ignored.
            if(_cursor.moveToFirst()) {
                _result = new JsonArrayHolder();
                _result.label = _cursor.getString(_cursorIndexOfUrl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfJSONArray);
                final Type _stringStringGson = new JsonArrayTypeToken().getType();
                _result.items = (JSONArray) new Gson().fromJson(_tmp, _stringStringGson);
            }  else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i0();
        }
    }

    // Removes every stored array in one transaction and returns the number of deleted rows.
    public int deleteAll() {
        this.database.b();
        final b.w.a.f.f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.database.c();
        try {
            final int _result = _stmt.d();
            this.database.l();
            return _result;
        } finally {
            this.database.g();
            this.__preparedStmtOfDeleteAll.c(_stmt);
        }
    }

    // Returns the rowid of the inserted or replacing row; the write commits only if the adapter
    // call succeeds.
    public long insert(JsonArrayHolder holder) {
        this.database.b();
        this.database.c();
        try {
            final long _result = this.__insertionAdapterOfJsonArrayHolder.f(holder);
            this.database.l();
            return _result;
        } finally {
            this.database.g();
        }
    }
}
