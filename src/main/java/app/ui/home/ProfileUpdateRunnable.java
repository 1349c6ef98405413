/*
 * Stores a trip-list reply for the map screen. It replaces every stored trip, caches the balance,
 * and saves the unit cost, auto trip end, email and verified flags in preferences. It then either
 * posts the verify-email popup or reloads the view model. MapCallback runs it on AsyncTask's
 * executor, so the DAO writes happen off the main thread. The three try blocks are separate, so a
 * missing key in one part does not stop the next.
 */
package app.ui.home;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.JsonArrayHolder;
import app.model.TripInfo;
import app.remote.PrefsUtil;

public final class
ProfileUpdateRunnable implements Runnable {

    public final
    MapCallback callback;
    public final
    JSONObject response;

    public ProfileUpdateRunnable(
            MapCallback
                    mapCallback,

            JSONObject
                    response)
    {

        this.callback = mapCallback;
        this.response = response;
    }

    @
            Override
    public
    void run() {

        // The table is cleared first, so trips that are not in this reply disappear even when none
        // of the new ones parse.
        this.callback
                .fragment
                .viewModel
                .summaryDao
                .deleteAll();

        // The last four keys of the response are account fields, not trips
        for (int index = 0; index < response.length() - 4; index++) {

            try {
                // Trips sit under the string keys "0", "1" and so on. A reply with 7 keys reads
                // "0", "1" and "2". A key whose value is missing or not an object throws, and only
                // that trip is skipped.
                JSONObject
                        tripJson =
                        new JSONObject(response.getString(String.valueOf(index)));

                Gson serializer = new Gson();
                TripInfo item = serializer

                        .fromJson(String.valueOf(tripJson), TripInfo.class);

                this.callback
                        .fragment
                        .viewModel
                        .summaryDao
                        .insert(item);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        try {
            // The balance is read before the cache is cleared, so a reply without "balance" keeps
            // the old cached value.
            Integer balance = response.getInt("balance");
            this.callback.fragment.viewModel.cacheDao.deleteAll();

            // The balance is cached as a one-element JSON array under the label "balance".
            JsonArrayHolder balanceItem = new JsonArrayHolder();
            balanceItem.label = "balance";

            JSONArray array = new JSONArray();
            array.put(balance);

            balanceItem.items = array;
            this.callback.fragment.viewModel.cacheDao.insert(balanceItem);

            // If this read fails, the balance stays stored but auto_trip_end, email and the menu
            // refresh are skipped.
            int unitCost = response.getInt("unit_cost");
            PrefsUtil.putPrefString(this.callback.fragment.context, "unit_cost", String.valueOf(unitCost));

            Boolean autoTripEnd = response.getBoolean("auto_trip_end");
            PrefsUtil.putPrefString(this.callback.fragment.context, "auto_trip_end", String.valueOf(autoTripEnd));

            String
                    email =
                    response.getString("email");

            // Only an email of three or more characters marks the profile as updated. A shorter
            // one is still saved, and this code does not set the flag back to false.
            if (email.length() > 2) {
                PrefsUtil.putPrefString(
                        callback.fragment.context,
                        "is_profile_updated", "true");
            }

            PrefsUtil.putPrefString(callback.fragment.context, "email", email);

            // The activity is null once the fragment is detached. invalidateOptionsMenu makes the
            // activity rebuild its options menu.
            if (callback.fragment.getActivity() != null) {

                callback.fragment.getActivity().invalidateOptionsMenu();
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {

            // With "unverified", the method returns before loadData, so loading is not
            // finished on that path.
            if (response.getString("message")
                    .equals("unverified")) {

                PrefsUtil
                        .putPrefString(
                                callback.fragment.context,
                                "verified", "false");

                if (callback.fragment.getActivity() != null) {

                    callback.fragment.getActivity().runOnUiThread(new VerifyEmailRunnable2(callback));
                }

                return;
            }

            // Reached only when the message is not "unverified". A reply with no "message" key
            // throws, keeps the old flag and still goes on to loadData.
            PrefsUtil.putPrefString(callback.fragment.context, "verified", "true");

        } catch (JSONException e) {

            e.printStackTrace();
        }

        this.callback.fragment.viewModel.loadData();
    }
}
