package app.ui.home;

import app.db.dao.KeyValueDao;
import app.db.dao.TripDao;
import app.model.KeyValue;
import app.model.Trip;
import app.remote.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the stored trips and balance with the server response, then updates the verification
 * flag.
 */
public final class TripsResponseRunnable implements Runnable {
    public final TripDetailCallback callbackContext;
    public final JSONObject response;

    public TripsResponseRunnable(final TripDetailCallback callbackContext, final JSONObject response) {
        this.callbackContext = callbackContext;
        this.response = response;
    }

    @Override
    public final void run() {
        TripDetailCallback callbackContext = this.callbackContext;
        JSONObject response = this.response;
        ((TripDao) callbackContext.owner.viewModel.tripDao).deleteAll();
        // Trips are stored under numeric keys; the last four entries are other fields
        for (int index = 0; index < response.length() - 4; index++) {
            try {
                // A missing or malformed trip entry is skipped; the rest still load.
                JSONObject object = new JSONObject(response.getString(String.valueOf(index)));
                Trip trip = new d.h.e.j_2().b(String.valueOf(object), Trip.class);
                ((TripDao) callbackContext.owner.viewModel.tripDao).insert(trip);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        try {
            Integer balance = response.getInt("balance");
            ((KeyValueDao) callbackContext.owner.viewModel.keyValueDao).deleteAll();
            KeyValue entry = new KeyValue();
            entry.key = "balance";
            JSONArray values = new JSONArray();
            values.put(balance);
            entry.value = values;
            ((KeyValueDao) callbackContext.owner.viewModel.keyValueDao).insert(entry);
            if (callbackContext.owner.getActivity() != null) {
                callbackContext.owner.getActivity().invalidateOptionsMenu();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            // An unverified account stores "false", shows the verification prompt and returns
            // without refreshing.
            if (response.getString("message").equals("unverified")) {
                PrefsUtil.putPrefString(callbackContext.owner.context, "verified", "false");
                if (callbackContext.owner.getActivity() != null) {
                    callbackContext.owner.getActivity().runOnUiThread(new VerifyEmailRunnable(callbackContext));
                }
                return;
            }
            PrefsUtil.putPrefString(callbackContext.owner.context, "verified", "true");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        callbackContext.owner.viewModel.refresh();
    }
}
