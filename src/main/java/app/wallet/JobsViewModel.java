/*
 * Gives the jobs screen the shared JSON-array DAO; the constructor also looks up the cached "jobs"
 * array once but does not keep it.
 */
package app.wallet;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.db.dao.JsonArrayDao;
import app.db.dao.JsonArrayDaoImpl;

import in.mivatix.app.database.AppDatabase;

import org.json.JSONArray;

public class JobsViewModel extends AndroidViewModel {
    public JsonArrayDao jobDao;

    public JobsViewModel(Application application) {
        super(application);

        AppDatabase db = AppDatabase.getDatabase(application);
        jobDao = db.jsonArrayDao();

        // With no "jobs" row, the .items access fails. That exception, or any other, is caught so
        // construction still completes.
        try {
            JSONArray jsonArray = ((JsonArrayDaoImpl)jobDao).findByKey("jobs").items;
        } catch (Exception e) { }
    }
}
