/*
 * Stores a trip-list reply for TripListFragment. It replaces every stored trip, looks up an
 * address for each trip's last location, caches the balance, stops the refresh spinner on the UI
 * thread and reloads the view model. Unlike ProfileUpdateRunnable, it writes no preferences and
 * always reaches loadData.
 */
package app.ui.home;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.JsonArrayHolder;
import app.model.TripInfo;
import app.ui.home.TripListFragment.TripListCallback;
import app.ui.listener2.AppHelpers;

public final class
TripsLoadRunnable implements Runnable {

    public final TripListCallback callback;
    public final
    JSONObject tripsJson;

    public TripsLoadRunnable(
            TripListCallback
            tripListCallback,

            JSONObject
            responseJson) {

        this.callback = tripListCallback;

        this.tripsJson = responseJson;
    }

    @
            Override
    public
    void run() {

        this.callback
                .fragment
                .viewModel
                .summaryDao
                .deleteAll();

        // Keys "0" up to length()-1 are tried, and that count includes non-trip keys. With three
        // trips plus "balance", the lookup of "3" throws and is caught, so three trips are stored.
        for (int trip = 0; trip < tripsJson.length(); trip++) {

            try {
                JSONObject
                        tripJson =
                        new JSONObject(tripsJson.getString(String.valueOf(trip)));

                Gson
                        serializer =
                        new Gson();

                TripInfo item = serializer.fromJson(String.valueOf(tripJson), TripInfo.class);

                // Only a last location with both coordinates is looked up.
                if (item.lastLoc.coordinates.size() > 1 && item.lastLoc.coordinates.get(0) != null) {
                    // loc holds [lat, lng]; the getters are named the other way round.
                    item.lastLoc.address =
                            AppHelpers.addressOf(callback.fragment.context, item.getLastLongitude(), item.getLastLatitude());
                }

                // The trip is stored whether or not an address was looked up.
                this.callback.fragment.viewModel.summaryDao.insert(item);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        try {
            // The balance is read before the cache is cleared, so a reply without it keeps the old
            // cached balance.
            Integer balance = tripsJson.getInt("balance");
            this.callback.fragment.viewModel.cacheDao.deleteAll();

            JsonArrayHolder balanceItem = new JsonArrayHolder();
            balanceItem.label = "balance";

            JSONArray array = new JSONArray();
            array.put(balance);

            balanceItem.items = array;
            this.callback.fragment.viewModel.cacheDao.insert(balanceItem);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // The spinner stops even when no trip parsed. This step is skipped only when the fragment
        // has no activity.
        if (callback.fragment.getActivity() != null) {

            callback
                    .fragment
                    .getActivity()
                    .runOnUiThread(new StopRefreshRunnable(callback));
        }

        this.callback.fragment.viewModel.loadData();
    }
}
