/*
 * Robolectric tests of the trip list tab and of the taps that open a trip: the rows' driver,
 * status and last update, the refresh button and pull-to-refresh, the dial intent, the consent
 * dialog for untracked trips, the detail screen for tracked ones and the low-balance gate.
 * showList, row and text are public static helpers; awaitStatus polls until a refreshed adapter
 * reports a status.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.TripInfo;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.activity.MainActivityTest;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

@RunWith(RobolectricTestRunner.class)
public class PackageListFragmentTest {
    @Before
    public void start() {
        Backend.start();
    }

    public static PackageListFragment showList(MainActivity activity) {
        // Tab 1 holds the trip list; its adapter is set asynchronously, so the wait keeps callers
        // from getting a null adapter.
        activity.mViewPager.setCurrentItem(1);
        PackageListFragment list = (PackageListFragment) MainActivityTest.tab(activity, 1);
        Backend.waitUntil(() -> list.packageList.getAdapter() != null);
        return list;
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder is read after the scroll has been laid out; it can still be null if the row
        // is not placed.
        Backend.waitUntil(() -> true);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds a new adapter whose first trip has the status. */
    static void awaitStatus(PackageListFragment list, int position, String status) {
        // The identity check makes sure the RecyclerView shows the fragment's current adapter
        // field, so the status read is what is on screen; the size check keeps get(position) in
        // range.
        Backend.waitUntil(() -> list.packageList.getAdapter() == list.adapter && list.adapter.items.size() > position
                && status.equals(list.adapter.items.get(position).status));
    }

    @Test
    public void theListShowsTripsRefetchesAndDialsDrivers() throws Exception {
        String owner = "9876540001";
        MainActivity activity = MainActivityTest.launch(owner, true, "9123440001", "9123440002");
        PackageListFragment list = showList(activity);
        RecyclerView.ViewHolder first = row(list.packageList, 0);
        assertEquals("9123440001", text(first, R.id.list_item_driver));
        // Before consent the first trip's status reads Pending.
        assertEquals("Pending", text(first, R.id.tv_list_item_status));

        Backend.server.answerConsent("9123440001", true);
        // Consent plus one position make the trip running; the list shows Running and the point's
        // time as the last update.
        Backend.server.addPoint(MainActivityTest.tripId(owner, "9123440001"), 18.9, 73.3, "2024-05-02 10:00:00");
        list.refreshButton.performClick();
        awaitStatus(list, 0, "running");
        first = row(list.packageList, 0);
        assertEquals("Running", text(first, R.id.tv_list_item_status));
        assertEquals("2024-05-02 10:00:00", text(first, R.id.last_updated_time));

        Backend.server.answerConsent("9123440002", false);
        // The listener sits in SwipeRefreshLayout's private mListener field, read by reflection to
        // run a pull-to-refresh without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.refreshLayout)).onRefresh();
        // The second driver refused consent, which the refreshed list reports as the status None.
        awaitStatus(list, 1, "None");
        assertEquals("9123440002", text(row(list.packageList, 1), R.id.list_item_driver));

        // Tapping the driver's number starts ACTION_DIAL with a tel: URI, not the detail screen.
        row(list.packageList, 0).itemView.findViewById(R.id.list_item_driver).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9123440001", dial.getDataString());
    }

    // A trip without a last position is still listed under the search bar.
    @Test
    public void aTripWithoutALastPositionIsListed() throws Exception {
        MainActivity activity = MainActivityTest.launch("9876540031", true, "9123440031");
        // A reply built by hand: the trip sits under key "0" as a JSON string, beside the account
        // keys, and its last_loc has an empty loc array; onSuccess is called directly, with no
        // request.
        JSONObject trip = new JSONObject().put("id", 99).put("trip_id", "TRP99").put("phone_number", "9123440099")
                .put("status", "pending").put("trip_status", "running")
                .put("last_loc", new JSONObject().put("address", "None").put("loc", new JSONArray()));
        new TripListFragment.TripListCallback(activity.tripListFragment).onSuccess(new JSONObject().put("0", trip.toString())
                .put("balance", 40).put("unit_cost", 10).put("auto_trip_end", false).put("email", "").put("message", ""));
        Backend.waitUntil(() -> activity.viewModel.summaries.getValue().size() == 1
                && "TRP99".equals(activity.viewModel.summaries.getValue().get(0).tripId));
    }

    @Test
    public void aTrackedTripOpensItsDetailOthersTheConsentDialog() throws Exception {
        String owner = "9876540011";
        // Three drivers: the first never answers, the second consents and has a position, the
        // third refuses.
        MainActivityTest.owner(owner, true, "9123440011", "9123440012", "9123440013");
        Backend.server.answerConsent("9123440012", true);
        Backend.server.addPoint(MainActivityTest.tripId(owner, "9123440012"), 18.9, 73.3, "2024-05-02 10:00:00");
        Backend.server.answerConsent("9123440013", false);
        MainActivity activity = MainActivityTest.open(3);
        PackageListFragment list = showList(activity);

        for (int pending : new int[]{0, 2}) {
            row(list.packageList, pending).itemView.performClick();
            assertTrue(list.adapter.currentDialog.isShowing());
            // For pending 0 and 2 the expected number ends in 11 and 13, the first and third
            // drivers.
            assertEquals("Permission SMS sent to 912344001" + (pending + 1),
                    ((TextView) list.adapter.currentDialog.findViewById(R.id.tvPopupMessage)).getText().toString());
            list.adapter.currentDialog.dismiss();
        }

        // The tracked row opens TrackDetailActivityNew, passing the trip as Gson JSON in the
        // "Trip" extra.
        row(list.packageList, 1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(MainActivityTest.tripId(owner, "9123440012"),
                new Gson().fromJson(detail.getStringExtra("Trip"), TripInfo.class).tripId);
    }

    // The detail gate: an account below the unit cost (never registered, so no sign-up credit) gets the
    // low-balance toast from the map's bottom list and from the list tab, and no detail opens.
    @Test
    public void aLowBalanceShowsTheRechargeToastInsteadOfTheDetail() throws Exception {
        MainActivityTest.owner("9876540021", false, "9123440021");
        MainActivity activity = MainActivityTest.open(1);
        MapFragment map = (MapFragment) MainActivityTest.tab(activity, 0);
        Backend.waitUntil(() -> map.bottomList.getAdapter() != null);
        row(map.bottomList, 0).itemView.performClick();
        assertEquals("Low balance. Please recharge first.", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the second check prove that the list tab raised its own toast.
        ShadowToast.reset();
        row(showList(activity).packageList, 0).itemView.performClick();
        assertEquals("Low balance. Please recharge first.", ShadowToast.getTextOfLatestToast());
        // Neither tap started an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
