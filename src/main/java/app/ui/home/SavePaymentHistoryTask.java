/*
 * Replaces the stored payment history with the server's list. It parses "data" with Gson into the
 * fragment's payments, then deletes all rows through the DAO's prepared delete statement inside
 * one transaction. Each parsed record is then inserted in its own transaction, and the view model
 * is asked to reload. The work uses the generated Room DAO's database and statement fields
 * directly.
 */
package app.ui.home;

import android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import app.db.dao.PaymentHistoryDaoImpl;
import app.model.PaymentRecord;

// Parses the payment history response, clears the stored records and inserts the parsed ones
public final class SavePaymentHistoryTask implements Runnable {
    public final PaymentHistoryCallback owner;
    public final JSONObject json;

    @Override
    public final void run() {
        // The list is reset first so a parse failure leaves it empty. That case returns before the
        // delete, so stored history is kept.
        owner.fragment.payments = new ArrayList<>();
        // TripListType supplies the generic list type Gson needs to build typed PaymentRecord
        // elements.
        Type listType = new TripListType(owner).getType();
        try {
            owner.fragment.payments = new Gson().fromJson(json.getString("data"), listType);
        } catch (JSONException e) {
            Log.e("Utils",
                    "got exception while payment history list parse as " + e.getMessage());
            e.printStackTrace();
            return;
        }
        PaymentHistoryDaoImpl dao = (PaymentHistoryDaoImpl) owner.fragment.viewModel.paymentDao;
        // Room's check throws if called inside a suspending transaction, before any statement is
        // acquired.
        dao.database.assertNotSuspendingTransaction();
        // The shared prepared delete statement is acquired here and released on both the success
        // and the failure path.
        SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteAll.acquire();
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.database.endTransaction();
            dao.__preparedStmtOfDeleteAll.release(statement);
            throw e;
        }
        dao.database.endTransaction();
        dao.__preparedStmtOfDeleteAll.release(statement);
        // An empty list leaves the table empty and skips loadData.
        if (owner.fragment.payments.size() > 0) {
            for (int i = 0; i < owner.fragment.payments.size(); i++) {
                PaymentHistoryFragment fragment = owner.fragment;
                PaymentRecord record = fragment.payments.get(i);
                PaymentHistoryDaoImpl daoImpl = (PaymentHistoryDaoImpl) fragment.viewModel.paymentDao;
                daoImpl.database.assertNotSuspendingTransaction();
                // Each insert commits on its own, so a failure partway through keeps the records
                // already inserted.
                daoImpl.database.beginTransaction();
                try {
                    daoImpl.__insertionAdapterOfPaymentRecord.insertAndReturnId(record);
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                }
            }
            // Reload runs only after all inserts have committed.
            owner.fragment.viewModel.loadData();
        }
    }

    public SavePaymentHistoryTask(PaymentHistoryCallback owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }
}
