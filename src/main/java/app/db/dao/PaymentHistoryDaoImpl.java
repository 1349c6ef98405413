package app.db.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.PaymentRecord;
import b.u.b_2;
import b.u.f_2;
import b.u.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentHistoryDaoImpl implements PaymentHistoryDao {
    public final f_2 database;

    public final b_2 __insertionAdapterOfPaymentRecord;

    public final j_2 __preparedStmtOfDeleteAll;

    public PaymentHistoryDaoImpl(f_2 database) {
        this.database = database;
        this.__insertionAdapterOfPaymentRecord = new b_2(database) {
            @Override
            public String b() {
                // payment_id is bound from the record itself, so a second insert with the same id
                // replaces the earlier row.
                return "INSERT OR REPLACE INTO `PaymentHistory`(`payment_id`,`amount`,`description`,`timestamp`,`is_paid`) VALUES (?,?,?,?,?)";
            }

            // Every text column binds NULL for a null field; the five placeholders must stay in
            // the column order above.
            @Override
            public void d(b.w.a.f.f_2 f, Object o) {
                PaymentRecord value = (PaymentRecord) o;
                if (value.paymentId == null) {
                    f.b.bindNull(1);
                } else {
                    f.b.bindString(1, value.paymentId);
                }
                if (value.amount == null) {
                    f.b.bindNull(2);
                } else {
                    f.b.bindString(2, value.amount);
                }
                if (value.description == null) {
                    f.b.bindNull(3);
                } else {
                    f.b.bindString(3, value.description);
                }
                if (value.timestamp == null) {
                    f.b.bindNull(4);
                } else {
                    f.b.bindString(4, value.timestamp);
                }
                // SQLite has no boolean type, so isPaid is stored as 1 or 0.
                f.b.bindLong(5, value.isPaid ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteAll = new j_2(database) {
            @Override
            public String b() {
                // Clears every payment row with no condition.
                return "DELETE FROM PaymentHistory";
            }
        };
        new AtomicBoolean(false);
    }
}
