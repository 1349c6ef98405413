/*
 * Holds Room helpers for the PaymentHistory table: an insertion adapter that binds the five fields
 * of a PaymentRecord, and a shared statement that deletes every row. Both are built once in the
 * constructor against the supplied database.
 */
package app.db.dao;

import app.model.PaymentRecord;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentHistoryDaoImpl implements PaymentHistoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter __insertionAdapterOfPaymentRecord;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PaymentHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfPaymentRecord = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The five placeholders map in order to payment_id, amount, description, timestamp
                // and is_paid, so bind must keep the same order.
                return "INSERT OR REPLACE INTO `PaymentHistory`(`payment_id`,`amount`,`description`,`timestamp`,`is_paid`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                PaymentRecord value = (PaymentRecord) o;
                // Each string field, amount included, is stored as text, and a null field becomes
                // SQL NULL.
                if (value.paymentId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.paymentId);
                }
                if (value.amount == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.amount);
                }
                if (value.description == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.description);
                }
                if (value.timestamp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.timestamp);
                }
                // The boolean is stored as an integer: true gives 1 and false gives 0.
                stmt.bindLong(5, value.paid ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this clears the whole table.
                return "DELETE FROM PaymentHistory";
            }
        };
    }
}
