package in.mivatix.app.worker;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.db.dao.JsonArrayDaoImpl;
import app.model.JsonArrayHolder;
import app.remote.AppUtils;
import app.remote.PrefsUtil;

import in.mivatix.app.R;
import in.mivatix.app.database.AppDatabase;
import in.mivatix.app.ui.activity.MainActivity;

import org.json.JSONException;

/**
 * Runs 10 s after MainActivity starts. When the stored wallet balance (the "balance" entry of
 * myJSONArrays) is below the cost of one trip (pref "unit_cost", saved from the map's trips reply),
 * it posts a low-balance notification whose tap opens MainActivity with "recharge_page" set to 1.
 * Before trips replies have stored both values it posts nothing.
 */
public class NotificationWorker extends Worker {

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String unitCost = PrefsUtil.getPrefStringOrNull(context, "unit_cost");
        JsonArrayHolder balanceItem = ((JsonArrayDaoImpl) AppDatabase.getDatabase(context).jsonArrayDao()).findByKey("balance");
        // While either value is missing, the worker reports success so it is not retried, and no
        // notification is posted.
        if (unitCost == null || balanceItem == null) {
            return Result.success();
        }
        try {
            // The balance is the first item of the stored array. A missing or non-numeric item
            // throws JSONException.
            int balance = balanceItem.items.getInt(0);
            // The comparison is strict: a balance of 40 against a unit cost of 50 notifies, while
            // 50 against 50 does not.
            if (balance < Integer.parseInt(unitCost)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("recharge_page", 1);
                AppUtils.createNotificationChannel01(context, context.getString(R.string.low_balance),
                        context.getString(R.string.low_balance_pls_recharge_first), intent, "", true, true);
            }
        } catch (JSONException e) {
            // Result.failure() ends this work without a retry.
            return Result.failure();
        }
        return Result.success();
    }
}
