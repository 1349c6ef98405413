/*
 * Stores a trips response in the local database off the UI thread and settles the account state.
 * Summary rows are replaced with the trips under numeric keys and the cache with one balance
 * entry. It records whether the email is verified, then shows the verify email popup or reloads
 * the view model data.
 */
package app.ui.home;

import app.model.JsonArrayHolder;
import app.model.TripInfo;
import app.remote.PrefsUtil;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TripsResponseRunnable implements Runnable {
    public final PackageListFragment.Holder callbackContext;
    public final JSONObject response;

    public TripsResponseRunnable(final PackageListFragment.Holder callbackContext, final JSONObject response) {
        this.callbackContext = callbackContext;
        this.response = response;
    }

    @Override
    public final void run() {
        // Cleared before inserting, so rows from an earlier response never mix with these.
        callbackContext.owner.viewModel.summaryDao.deleteAll();
        // Trips are stored under numeric keys; the last four entries are other fields
        for (int index = 0; index < response.length() - 4; index++) {
            // Example: a response with 7 keys reads trips "0", "1" and "2". Each value is read as
            // text, parsed again and mapped to TripInfo by Gson. A bad entry is skipped and the
            // rest still load.
            try {
                JSONObject object = new JSONObject(response.getString(String.valueOf(index)));
                TripInfo trip = new Gson().fromJson(String.valueOf(object), TripInfo.class);
                callbackContext.owner.viewModel.summaryDao.insert(trip);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        try {
            Integer balance = response.getInt("balance");
            // The whole cache table is cleared, then one row labelled balance holds the value in a
            // one-element array.
            callbackContext.owner.viewModel.cacheDao.deleteAll();
            JsonArrayHolder entry = new JsonArrayHolder();
            entry.label = "balance";
            JSONArray values = new JSONArray();
            values.put(balance);
            entry.items = values;
            callbackContext.owner.viewModel.cacheDao.insert(entry);
            if (callbackContext.owner.getActivity() != null) {
                callbackContext.owner.getActivity().invalidateOptionsMenu();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            if (response.getString("message").equals("unverified")) {
                PrefsUtil.putPrefString(callbackContext.owner.context, "verified", "false");
                if (callbackContext.owner.getActivity() != null) {
                    callbackContext.owner.getActivity().runOnUiThread(new VerifyEmailRunnable(callbackContext));
                }
                // Returning here skips loadData for an unverified account.
                return;
            }
            PrefsUtil.putPrefString(callbackContext.owner.context, "verified", "true");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        callbackContext.owner.viewModel.loadData();
    }
}
