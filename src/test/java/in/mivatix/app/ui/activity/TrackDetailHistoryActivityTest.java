/*
 * Runs the trip-detail screen under Robolectric against a local backend and opens location history
 * from its options menu, then checks the history list, the route polyline, the moving marker, the
 * map-type dialog and the back button. tripWithConsent seeds a trip whose driver has allowed
 * tracking, and detailIntent packs that trip as JSON into the "Trip" extra the detail screen
 * starts with.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.remote.ApiClient;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TrackDetailHistoryActivityTest {
    /**
     * Suffix shared by every tripWithConsent call so each call gets unused phone numbers; the
     * first call builds owner 9876500810 and driver 9123400810, and the next call uses suffix 11.
     */
    private static int next = 10;
    private BackendServer server;

    @Before
    public void start() {
        // Each test gets a new server, and the test keeps it because it seeds track points
        // directly on it.
        server = Backend.start();
    }

    /** Registers a new owner, creates a trip for a new driver who allows tracking, and returns its trip_id. */
    static String tripWithConsent(BackendServer server) throws Exception {
        // Only the driver expression increments next, so owner and driver share one suffix and
        // next rises by exactly one per call.
        String owner = "98765008" + next, driver = "91234008" + next++;
        ApiClient client = Backend.register(owner);
        // createTrip's reply carries its status as the string "true", not as a boolean.
        assertEquals("true", Backend.createTrip(client, driver, "MH12AB1234", "Truck").getString("status"));
        server.answerConsent(driver, true);
        // The owner is new, so index 0 is the only trip it has.
        return (String) server.trips(owner).get(0).get("trip_id");
    }

    static Intent detailIntent(BackendServer server, String tripId) {
        // The trip map as the server holds it is serialized with Gson, so the screen gets the same
        // fields the backend has.
        return new Intent(Backend.context(), TrackDetailActivityNew.class).putExtra("Trip", new Gson().toJson(server.trip(tripId)));
    }

    // Location history from the detail screen's menu: list, route, moving marker, map type, back.
    @Test
    public void historyListsThePointsAndAnimatesTheMarkerAlongTheRoute() throws Exception {
        String tripId = tripWithConsent(server);
        // Points are added out of time order (11:00, 10:00, 12:00), so the asserts below show that
        // the screen orders them by time_recorded.
        server.addPoint(tripId, 18.60, 73.70, "2024-05-01 11:00:00");
        server.addPoint(tripId, 18.52, 73.85, "2024-05-01 10:00:00");
        server.addPoint(tripId, 18.75, 73.40, "2024-05-01 12:00:00");
        TrackDetailActivityNew detail = Robolectric.buildActivity(TrackDetailActivityNew.class, detailIntent(server, tripId)).setup().get();
        detail.onOptionsItemSelected(shadowOf(detail).getOptionsMenu().findItem(R.id.detail_menu_history));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrackDetailHistoryActivity.class.getName(), opened.getComponent().getClassName());

        TrackDetailHistoryActivity history = Robolectric.buildActivity(TrackDetailHistoryActivity.class, opened).setup().get();
        // Points load asynchronously; the list is read only after all three are in trackPoints.
        Backend.waitUntil(() -> history.trackPoints.size() == 3);
        RecyclerView list = history.findViewById(R.id.rv_track_history);
        // Measuring and laying out the RecyclerView makes it create its row views; without this
        // step getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        String[] times = {"10:00:00", "11:00:00", "12:00:00"};
        for (int i = 0; i < 3; i++) {
            TextView time = list.getChildAt(i).findViewById(R.id.item_updated_time);
            assertEquals(times[i], time.getText().toString());
        }
        // The date "2024-05-01" is shown with spaces as "2024 05 01".
        assertEquals("2024 05 01", ((TextView) list.getChildAt(0).findViewById(R.id.item_updated_date)).getText().toString());
        assertEquals(server.trip(tripId).get("phone_number"), ((TextView) list.getChildAt(0).findViewById(R.id.item_title_text)).getText().toString());

        // The route runs in time order, so its first point is the 10:00 fix (18.52, 73.85) and its
        // third is the 12:00 fix (18.75, 73.40).
        List<LatLng> route = history.googleMap.getPolylines().get(0).getPoints();
        assertEquals(new LatLng(18.52, 73.85), route.get(0));
        assertEquals(new LatLng(18.75, 73.40), route.get(2));
        List<Marker> markers = history.googleMap.getMarkers();
        // The last marker added is taken to be the moving one; it starts at the earliest point,
        // within 0.01 degrees.
        Marker moving = markers.get(markers.size() - 1);
        assertEquals(18.52, moving.getPosition().latitude, 0.01);
        Backend.assertVisits(moving, new LatLng(18.60, 73.70), new LatLng(18.75, 73.40));

        history.findViewById(R.id.gMapTypeButton).performClick();
        // Choosing the dialog's second item (index 1) must set the map type to 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(2, history.googleMap.getMapType());
        history.findViewById(R.id.img_history_back).performClick();
        assertTrue(history.isFinishing());
    }
}
