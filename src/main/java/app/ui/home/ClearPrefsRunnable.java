/*
 * Clears local data when run: empties both stores held by the settings fragment's view model, then
 * writes null to four preference keys.
 */
package app.ui.home;

import app.db.dao.JsonArrayDaoImpl;
import app.db.dao.TripDaoImpl;
import app.remote.PrefsUtil;

public final class ClearPrefsRunnable implements Runnable {
    public final  SettingsFragment2 settingsFragment;

    public ClearPrefsRunnable(SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void run() {
        // The casts need the view model's two DAO fields to hold exactly these implementation
        // classes, or a ClassCastException stops the run before anything is deleted.
        JsonArrayDaoImpl jsonArrayDao = (JsonArrayDaoImpl) settingsFragment.viewModel.cacheDao;
        jsonArrayDao.deleteAll();
        TripDaoImpl tripDao = (TripDaoImpl) settingsFragment.viewModel.summaryDao;
        tripDao.deleteAll();
        PrefsUtil.putPrefString(settingsFragment.context, "is_first_launch", null);
        PrefsUtil.putPrefString(settingsFragment.context, "client_id", null);
        PrefsUtil.putPrefString(settingsFragment.context, "true_profile", null);
        PrefsUtil.putPrefString(settingsFragment.context, "is_profile_updated", null);
    }
}
