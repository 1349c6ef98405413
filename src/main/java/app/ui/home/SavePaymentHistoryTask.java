package app.ui.home;

import android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.dao.PaymentHistoryDao;
import app.db.dao.PaymentHistoryDaoImpl;
import app.model.PaymentRecord;

// Parses the payment history response, clears the stored records and inserts the parsed ones
public final class SavePaymentHistoryTask implements Runnable {
    public final PaymentHistoryCallback owner;
    public final JSONObject json;

    @Override
    public final void run() {
        PaymentHistoryCallback owner = this.owner;
        JSONObject json = this.json;
        // The list is reset first so a parse failure leaves it empty. The delete still runs in
        // that case, so stored history is cleared and nothing is inserted.
        owner.fragment.payments = new ArrayList<>();
        Type listType = new PaymentListType(owner).b;
        try {
            owner.fragment.payments = (List) new d.h.e.j_2().c(json.getString("data"), listType);
        } catch (JSONException e) {
            Log.e("Utils",
                    d.b.a.a.a_2.n("got exception while payment history list parse as ").append(e.getMessage())
                    .toString());
            e.printStackTrace();
        }
        PaymentHistoryDaoImpl dao = (PaymentHistoryDaoImpl) owner.fragment.viewModel.paymentHistoryDao;
        dao.database.b();
        b.w.a.f.f_2 statement = dao.deleteAllStatement.a();
        dao.database.c();
        try {
            statement.d();
            dao.database.l();
        } catch (Throwable e) {
            dao.database.g();
            dao.deleteAllStatement.c(statement);
            throw e;
        }
        dao.database.g();
        b.u.j_2 sharedStatement = dao.deleteAllStatement;
        b.w.a.f.f_2 cachedStatement = sharedStatement.c;
        int i = 0;
        if (statement == cachedStatement) {
            sharedStatement.a.set(false);
        }
        // loadData runs only when at least one record was parsed. Records are inserted one call at
        // a time, and an exception stops the loop before the later records.
        if (owner.fragment.payments.size() > 0) {
            for (; i < owner.fragment.payments.size(); i++) {
                PaymentHistoryFragment fragment = owner.fragment;
                PaymentHistoryDao paymentDao = fragment.viewModel.paymentHistoryDao;
                PaymentRecord record = fragment.payments.get(i);
                PaymentHistoryDaoImpl daoImpl = (PaymentHistoryDaoImpl) paymentDao;
                daoImpl.database.b();
                daoImpl.database.c();
                try {
                    daoImpl.insertionAdapter.f(record);
                    daoImpl.database.l();
                } finally {
                    daoImpl.database.g();
                }
            }
            owner.fragment.viewModel.loadData();
        }
    }

    public SavePaymentHistoryTask(PaymentHistoryCallback owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }
}
