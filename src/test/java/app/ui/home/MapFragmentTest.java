/*
 * Robolectric tests of the main screen's map tab against the test backend. Each test first builds
 * server-side state through MainActivityTest helpers, Backend.server calls and ApiClient requests
 * whose Reply is awaited. It then opens MainActivity, takes the map fragment from tab 0 and
 * presses its buttons. Results arrive asynchronously, so each check is preceded by
 * Backend.waitUntil on the map, the view model or the stored preferences.
 */
package app.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue.RequestEvent;

import com.google.android.gms.maps.GoogleMap;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.remote.ApiClient;
import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.Reply;
import in.mivatix.app.adapter.MapRvAdapter2;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.activity.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    @Before
    public void start() {
        // Runs before every test, so each one starts from whatever state Backend.start sets up and
        // creates its own owner and drivers.
        Backend.start();
    }

    @Test
    public void theMapShowsOpenTripsAndSavesTheLocationFix() throws Exception {
        String owner = "9876530001";
        // Eleven drivers: i = 0 gives the suffix 10 and i = 10 gives 20, so every number has ten
        // digits.
        String[] drivers = new String[11];
        for (int i = 0; i < drivers.length; i++) {
            drivers[i] = "91234300" + (10 + i);
        }
        ApiClient client = MainActivityTest.owner(owner, true, drivers);
        Backend.server.answerConsent(drivers[0], true);
        // The first driver consents and gets one position; the check at 74 looks for a marker at
        // exactly this point.
        Backend.server.addPoint(MainActivityTest.tripId(owner, drivers[0]), 18.9, 73.3, "2024-05-02 10:00:00");
        Reply ended = new Reply();
        // Ends the second driver's trip and blocks on the reply, so the ending is stored before
        // the screen opens; of the eleven trips ten stay open, the count that the waits at 73 and
        // 82 expect.
        client.sendRequest(new JSONObject().put("trip_id", MainActivityTest.tripId(owner, drivers[1])),
                "https://dashboard.tripapp.example/api/b/trip/end/", ended);
        ended.await();
        // Permission, enabled GPS and a simulated fix are all in place before the activity opens
        // at 69; the stored "last_location" checked at 75 is this fix's latitude and longitude
        // joined by '#', 12.5 and 77.25.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) Backend.context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        MainActivity activity = MainActivityTest.open(11);
        MapFragment map = (MapFragment) MainActivityTest.tab(activity, 0);

        map.loadButton.performClick();
        // googleMap stays null until the map is ready, so it is checked before the markers are
        // counted.
        Backend.waitUntil(() -> map.googleMap != null && map.googleMap.getMarkers().size() == 10);
        assertTrue(map.googleMap.getMarkers().stream().anyMatch(m -> m.getPosition().latitude == 18.9 && m.getPosition().longitude == 73.3));
        assertEquals("12.5#77.25", PrefsUtil.getPrefString(activity, "last_location"));

        map.mapTypeButton.performClick();
        // Item 1 of the map-type dialog is the satellite type, as the next line asserts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.googleMap.getMapType());

        RecyclerView bottom = map.bottomList;
        assertEquals(10, bottom.getAdapter().getItemCount());
        bottom.scrollToPosition(9);
        // scrollToPosition only asks for a scroll; the row's holder is read after this wait, once
        // a layout pass has placed position 9.
        Backend.waitUntil(() -> true);
        RecyclerView.ViewHolder last = bottom.findViewHolderForAdapterPosition(9);
        ((MapRvAdapter2.MyView) last).mBtnViewMore.performClick();
        Backend.waitUntil(() -> true);
        assertEquals(1, activity.mViewPager.getCurrentItem());
    }

    // After a rotation a refresh broadcast is fetched once by each list of the new screen.
    @Test
    public void afterARotationARefreshFetchesOncePerList() throws Exception {
        MainActivityTest.owner("9876530021", true, "9123430211");
        PrefsUtil.putPrefString(Backend.context(), "is_first_launch", "true");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each wait lets one screen finish its first load; both loads happen before the listener
        // at 101 exists, so their fetches are not counted.
        Backend.waitUntil(() -> controller.get().viewModel.summaries.getValue() != null);
        controller.recreate();
        Backend.waitUntil(() -> controller.get().viewModel.summaries.getValue() != null);
        AtomicInteger fetches = new AtomicInteger();
        ApiClient.requestQueue.addRequestEventListener((request, event) -> {
            // Every trip-fetch request is counted once when it is queued, whether or not it later
            // succeeds.
            if (event == RequestEvent.REQUEST_QUEUED && request.getUrl().contains("/b/trips/fetch/")) {
                fetches.incrementAndGet();
            }
        });
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("refresh_data"));
        Backend.waitUntil(() -> true);
        assertEquals(2, fetches.get());
    }

    // The map's refresh stores every trip of the reply (the loop stops four keys short of its
    // five account keys) and the account fields.
    @Test
    public void aMapRefreshStoresTheTripsAndTheAccountFields() throws Exception {
        String owner = "9876530011";
        ApiClient client = MainActivityTest.owner(owner, true, "9123430111");
        MainActivity activity = MainActivityTest.open(1);
        MapFragment map = (MapFragment) MainActivityTest.tab(activity, 0);
        Reply created = new Reply();
        // Adds a second trip for a new phone through the owner's client, so after the refresh two
        // summaries exist and the second stored one carries that phone.
        client.sendRequest(new JSONObject().put("tel", "9123430112").put("origin", "Pune").put("destination", "Mumbai"),
                "https://service.example/api/b/trip/create/", created);
        created.await();

        map.refreshButton.performClick();
        Backend.waitUntil(() -> activity.viewModel.summaries.getValue().size() == 2);
        assertEquals("9123430112", activity.viewModel.summaryDao.getAll().get(1).phoneNumber);
        assertEquals(Integer.valueOf(30), activity.viewModel.balance.getValue());
        assertEquals("10", PrefsUtil.getPrefString(activity, "unit_cost"));
        assertEquals("false", PrefsUtil.getPrefString(activity, "auto_trip_end"));
        assertEquals(owner + "@fleet.example", PrefsUtil.getPrefString(activity, "email"));
        assertEquals("true", PrefsUtil.getPrefString(activity, "is_profile_updated"));
        assertEquals("true", PrefsUtil.getPrefString(activity, "verified"));
    }
}
