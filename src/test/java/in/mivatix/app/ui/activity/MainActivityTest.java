/*
 * Tests the main screen and provides static helpers that other activity tests reuse. owner signs
 * in or registers a number and creates one trip per driver. open marks the tour as seen, builds
 * MainActivity and waits until every Volley request it queued has finished and the expected number
 * of trip summaries has loaded. launch combines the two. tab finds a pager page's fragment by the
 * tag the pager adapter gives it. The tests cover the signed-out launch, the two tabs, date-range
 * filtering, search across both lists, refreshed adapters and rotation.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue.RequestEvent;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.remote.ApiClient;
import app.remote.PrefsUtil;
import app.ui.home.MapFragment;
import app.ui.home.PackageListFragment;
import app.ui.home.PackageListFragmentTest;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;
import in.mivatix.app.adapter.TripAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void start() {
        Backend.start();
    }

    /**
     * Signs the owner in (registered, with the email verified, unless told otherwise) and creates a
     * trip per driver as the add-trip dialog does.
     */
    public static ApiClient owner(String owner, boolean register, String... drivers) throws Exception {
        // register creates the server record; signIn only signs in a number the server may not
        // know yet.
        ApiClient client = register ? Backend.register(owner) : Backend.signIn(owner);
        if (register) {
            // Verifying the email keeps the main screen from showing its verify-email popup;
            // MainMenuTest registers without this step to get that popup.
            Backend.server.verifyEmail(owner);
        }
        for (String driver : drivers) {
            // The plate is "MH" plus the driver number, so driver 9123420022 gets MH9123420022,
            // which the search test types.
            Backend.createTrip(client, driver, "MH" + driver, "Truck");
        }
        return client;
    }

    /**
     * Skips the first-launch tour, opens the main screen and waits until the fetches it started
     * have answered and its trips are stored.
     */
    public static MainActivity open(int trips) {
        // "true" means the tour has already ended once, so onCreate does not start it.
        PrefsUtil.putPrefString(Backend.context(), "is_first_launch", "true");
        AtomicInteger pending = new AtomicInteger();
        // Adds 1 when a request is queued and subtracts 1 when it finishes, ignoring other events.
        // The listener is added before the activity is built so its first requests are counted.
        ApiClient.requestQueue.addRequestEventListener((request, event) -> pending.addAndGet(
                event == RequestEvent.REQUEST_QUEUED ? 1 : event == RequestEvent.REQUEST_FINISHED ? -1 : 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A pending count of 0 alone would also hold before any request was queued. The balance
        // and the summary count are checked too, so the wait ends only after the fetches have
        // answered.
        Backend.waitUntil(() -> pending.get() == 0 && activity.viewModel.balance.getValue() != null
                && activity.viewModel.summaries.getValue() != null && activity.viewModel.summaries.getValue().size() == trips);
        return activity;
    }

    /** The tab's fragment: 0 the map, 1 the trip list. */
    public static Fragment tab(MainActivity activity, int position) {
        // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>", so
        // position 1 finds the trip list.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
    }

    public static MainActivity launch(String owner, boolean register, String... drivers) throws Exception {
        owner(owner, register, drivers);
        // Each driver gets one trip, so open waits for drivers.length summaries.
        return open(drivers.length);
    }

    public static String tripId(String owner, String driver) {
        // Takes the first trip whose phone_number matches the driver; get() throws if the owner
        // has no trip for that driver.
        return (String) Backend.server.trips(owner).stream().filter(t -> driver.equals(t.get("phone_number")))
                .findFirst().get().get("trip_id");
    }

    @Test
    public void signedOutLaunchOpensTheLanguageScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With no one signed in, the first screen started is SettingsActivity.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // Signed in, the main screen shows both tabs and the balance from the trips reply.
    @Test
    public void signedInLaunchShowsTheMainScreen() throws Exception {
        MainActivity activity = launch("9876520001", true, "9123420001");
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        activity.mViewPager.setCurrentItem(1);
        // Lets the page switch run so the trip list fragment exists before it is looked up by tag.
        Backend.waitUntil(() -> true);
        assertTrue(tab(activity, 0) instanceof MapFragment);
        assertTrue(tab(activity, 1) instanceof PackageListFragment);
        assertEquals("Recharge : ₹ 40", shadowOf(activity).getOptionsMenu().findItem(R.id.action_bal).getTitle().toString());
    }

    /** Opens the date-range picker from the menu with a chosen range and confirms it. */
    private static void pickRange(MainActivity activity, long from, long to) {
        // Presets the range the picker opens with, so confirming accepts exactly these bounds.
        activity.dateRange = new Pair<>(from, to);
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_calendar));
        Backend.waitUntil(() -> true);
        // Keeps the last MaterialDatePicker in the fragment list, so a second pickRange confirms
        // the new picker rather than an old one.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MaterialDatePicker).reduce((a, b) -> b).get();
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
    }

    @Test
    public void aDateRangeShowsOnlyTheTripsStartedInIt() throws Exception {
        MainActivity activity = launch("9876520011", true, "9123420011");
        PackageListFragment list = PackageListFragmentTest.showList(activity);
        // Date.UTC counts years from 1900 and months from 0, so (120, 0, 1) is 1 January 2020 and
        // (120, 0, 31) is 31 January 2020. The trip was created now, so it falls outside this
        // range.
        pickRange(activity, Date.UTC(120, 0, 1, 0, 0, 0), Date.UTC(120, 0, 31, 0, 0, 0));
        Backend.waitUntil(() -> activity.viewModel.summaries.getValue().isEmpty());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.empty_state).getVisibility());
        assertEquals("Showing trips from 01-01-2020 to 31-01-2020", list.dateRangeText.getText().toString());

        long day = 86400000L;
        // Two days on either side of now includes the trip created at launch.
        pickRange(activity, System.currentTimeMillis() - 2 * day, System.currentTimeMillis() + 2 * day);
        Backend.waitUntil(() -> activity.viewModel.summaries.getValue().size() == 1);
        assertEquals(View.VISIBLE, list.packageList.getVisibility());
    }

    @Test
    public void typingInTheSearchViewFiltersBothLists() throws Exception {
        MainActivity activity = launch("9876520021", true, "9123420021", "9123420022");
        PackageListFragment list = PackageListFragmentTest.showList(activity);
        MapFragment map = (MapFragment) tab(activity, 0);
        // The map tab builds its bottom adapter on its own schedule; searching before it is
        // attached would leave nothing to filter.
        Backend.waitUntil(() -> map.bottomAdapter != null && map.bottomList.getAdapter() == map.bottomAdapter);
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menuSearch).getActionView();
        // false only sets the text without submitting, so filtering has to happen as the text
        // changes.
        search.setQuery("MH9123420022", false);
        Backend.waitUntil(() -> true);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("9123420022", PackageListFragmentTest.text(PackageListFragmentTest.row(list.packageList, 0), R.id.list_item_driver));
        assertEquals(1, map.bottomAdapter.getItemCount());
        assertEquals("9123420022", map.bottomAdapter.items.get(0).phoneNumber);
    }

    // Lists refilled by a refresh leave no search on their old adapters.
    @Test
    public void refilledListsDropTheOldAdaptersSearch() throws Exception {
        MainActivity activity = launch("9876520031", true, "9123420031", "9123420032");
        PackageListFragment list = PackageListFragmentTest.showList(activity);
        TripAdapter oldSearchBarList = activity.tripListFragment.adapter;
        ListAdapter2 oldTripList = list.adapter;
        activity.findViewById(R.id.fab_refresh).performClick();
        // A refresh replaces both adapters; waits until both have been swapped before searching.
        Backend.waitUntil(() -> activity.tripListFragment.adapter != oldSearchBarList && list.adapter != oldTripList);
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menuSearch).getActionView();
        search.setQuery("MH9123420032", false);
        Backend.waitUntil(() -> true);
        assertEquals(1, activity.tripListFragment.adapter.getItemCount());
        // The old adapters still hold both trips, so the query reached only the adapters now in
        // use.
        assertEquals(2, oldSearchBarList.getItemCount());
        assertEquals(2, oldTripList.getItemCount());
    }

    // After a rotation only the new main screen follows the map's "view list" button.
    @Test
    public void afterARotationOnlyTheNewScreenOpensTheList() throws Exception {
        owner("9876520041", true);
        PrefsUtil.putPrefString(Backend.context(), "is_first_launch", "true");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity rotated = controller.get();
        // Waits for the first instance's balance so its startup has finished before it is
        // recreated.
        Backend.waitUntil(() -> rotated.viewModel.balance.getValue() != null);
        // After recreate, controller.get() is the new activity while rotated still points to the
        // old one.
        controller.recreate();
        LocalBroadcastManager.getInstance(Backend.context()).sendBroadcast(new Intent("view_list_view"));
        Backend.waitUntil(() -> true);
        assertEquals(1, controller.get().mViewPager.getCurrentItem());
        assertEquals(0, rotated.mViewPager.getCurrentItem());
    }
}
