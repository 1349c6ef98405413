package in.mivatix.app.database;

import android.content.Context;

import b.s.m;
import b.u.f_2;

import app.db.dao.NotificationDao;
import app.db.dao.AccountDao;
import app.db.dao.PaymentHistoryDao;
import app.db.dao.TripDao;
import app.db.dao.JsonArrayDao;

public abstract class AppDatabase extends f_2 {

    public abstract AccountDao tripDao();
    public abstract NotificationDao locationDao();

    public abstract JsonArrayDao paymentHistoryDao();

    public abstract PaymentHistoryDao notificationDao();

    public abstract TripDao packageDao();

    public static AppDatabase instance;

    public static AppDatabase getDatabase(final Context context) {
        // The unsynchronised check skips the lock once an instance exists and j() is true; a null
        // or failing j() rebuilds it.
        if (instance == null || !instance.j()) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock so two threads racing past the first check build
                // only one database.
                if (instance == null || !instance.j()) {
                    // The application context is used so the singleton does not hold an activity.
                    f_2.a_2 builder = m.e(context.getApplicationContext(), AppDatabase.class, "app_database");
                    builder.i = false;
                    builder.j = true;
                    builder.h = true;
                    instance = (AppDatabase) builder.b();
                }
            }
        }

        return instance;
    }
}
