/*
 * Loads the dashboard's local data on whatever thread runs it and hands each result to the view
 * model as it is ready. It posts trips first, then packages and payment history, which it reads
 * with raw Room queries and maps column by column, and last the cached balance. Every DAO is cast
 * to its Impl class, so the view model must hold those implementations or run throws
 * ClassCastException. Each cursor and query statement is released in a finally block, even when
 * mapping fails.
 */
package app.wallet;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.dao.AccountDaoImpl;
import app.db.dao.JsonArrayDaoImpl;
import app.db.dao.PaymentHistoryDaoImpl;
import app.db.dao.TripDaoImpl;
import app.model.PackageInfo;
import app.model.PaymentRecord;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

/** Reads trips, packages, payment history and balance from the local database and posts them. */
public final class DataLoader implements Runnable {
  public final DashboardViewModel viewModel;

  @Override
  public final void run() {
    // Posted before the other queries run, so observers can see trips while packages and payments
    // are still loading.
    viewModel.summaries.postValue(((TripDaoImpl)viewModel.summaryDao).getAll());
    AccountDaoImpl packageDao = (AccountDaoImpl)viewModel.packageDao;
    Objects.requireNonNull(packageDao);
    // The 0 means no bound arguments. An acquired statement must be released, which the finally
    // block below does.
    RoomSQLiteQuery packageStatement = RoomSQLiteQuery.acquire("SELECT * from Packages", 0);
    packageDao.database.assertNotSuspendingTransaction();
    Cursor packageCursor = DBUtil.query(packageDao.database, packageStatement, false);

    ArrayList packageList;
    try {
      // If the table lacks any of these columns, this throws, and no package list is posted; the
      // finally still closes the cursor.
      int packageIdIndex = CursorUtil.getColumnIndexOrThrow(packageCursor, "package_id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(packageCursor, "name");
      int amountIndex = CursorUtil.getColumnIndexOrThrow(packageCursor, "amount");
      int descriptionIndex = CursorUtil.getColumnIndexOrThrow(packageCursor, "description");
      int validityIndex = CursorUtil.getColumnIndexOrThrow(packageCursor, "validity");
      // The list is presized to the row count. An empty table posts an empty list, not null.
      packageList = new ArrayList<>(packageCursor.getCount());
      while (packageCursor.moveToNext()) {
        PackageInfo info = new PackageInfo();
        info.packageId = packageCursor.getString(packageIdIndex);
        info.name = packageCursor.getString(nameIndex);
        info.amount = packageCursor.getString(amountIndex);
        info.description = packageCursor.getString(descriptionIndex);
        info.validity = packageCursor.getString(validityIndex);
        packageList.add(info);
      }
    } finally {
      packageCursor.close();
      packageStatement.release();
    }

    viewModel.packages.postValue(packageList);
    PaymentHistoryDaoImpl paymentDao = (PaymentHistoryDaoImpl)viewModel.paymentDao;
    Objects.requireNonNull(paymentDao);
    RoomSQLiteQuery paymentStatement = RoomSQLiteQuery.acquire("SELECT * from PaymentHistory", 0);
    paymentDao.database.assertNotSuspendingTransaction();
    Cursor paymentCursor = DBUtil.query(paymentDao.database, paymentStatement, false);

    ArrayList paymentList;
    try {
      int paymentIdIndex = CursorUtil.getColumnIndexOrThrow(paymentCursor, "payment_id");
      int amountIndex = CursorUtil.getColumnIndexOrThrow(paymentCursor, "amount");
      int descriptionIndex = CursorUtil.getColumnIndexOrThrow(paymentCursor, "description");
      int timestampIndex = CursorUtil.getColumnIndexOrThrow(paymentCursor, "timestamp");
      int paidIndex = CursorUtil.getColumnIndexOrThrow(paymentCursor, "is_paid");
      paymentList = new ArrayList<>(paymentCursor.getCount());
      while (paymentCursor.moveToNext()) {
        PaymentRecord record = new PaymentRecord();
        record.paymentId = paymentCursor.getString(paymentIdIndex);
        record.amount = paymentCursor.getString(amountIndex);
        record.description = paymentCursor.getString(descriptionIndex);
        record.timestamp = paymentCursor.getString(timestampIndex);
        // is_paid is stored as an integer: 0 gives false, and 1 or any other non-zero value gives
        // true.
        record.paid = paymentCursor.getInt(paidIndex) != 0;
        paymentList.add(record);
      }
    } finally {
      paymentCursor.close();
      paymentStatement.release();
    }

    viewModel.paymentHistory.postValue(paymentList);

    try  {
      // findByKey runs twice, once for the null check and once for the read. With no cached
      // "balance" row nothing is posted, and balance keeps its last value. The first array element
      // is taken: items [250] posts 250. org.json also accepts a numeric string such as "250".
      if ( ((JsonArrayDaoImpl)viewModel.cacheDao).findByKey("balance") != null) {
        viewModel.balance.postValue(((JsonArrayDaoImpl)viewModel.cacheDao).findByKey("balance").items.getInt(0));
      }
    } catch (JSONException e) {
        // An empty array or a non-numeric first element throws JSONException, and balance becomes
        // 0.
        viewModel.balance.postValue(0);
        e.printStackTrace();
    }
  }

  public DataLoader(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
