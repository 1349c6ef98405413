/*
 * A Robolectric test of the older TrackDetailActivity against a BackendServer, reusing
 * TrackDetailHistoryActivityTest's helpers for the consented trip and the detail intent. Before
 * the test, fine location is granted and four hourly points are added to the trip. open switches
 * that intent to this screen and waits until the map has drawn its route line. The single test
 * then goes through share, timeline, emergency, report, end and delete, and checks the same
 * results the newer screen's tests expect.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.mivatix.app.Backend;
import in.mivatix.app.R;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TrackDetailActivityTest {
    private BackendServer server;
    private String tripId;

    @Before
    public void trip() throws Exception {
        server = Backend.start();
        // Granted at the application level before any screen opens, so the screen's location
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tripId = TrackDetailHistoryActivityTest.tripWithConsent(server);
        server.addPoint(tripId, 18.52, 73.85, "2024-05-01 10:00:00");
        server.addPoint(tripId, 18.60, 73.70, "2024-05-01 11:00:00");
        server.addPoint(tripId, 18.70, 73.60, "2024-05-01 12:00:00");
        server.addPoint(tripId, 18.80, 73.50, "2024-05-01 13:00:00");
    }

    private TrackDetailActivity open() {
        // The shared detail intent is retargeted to the older activity, keeping its extras.
        Intent intent = TrackDetailHistoryActivityTest.detailIntent(server, tripId).setClass(Backend.context(), TrackDetailActivity.class);
        TrackDetailActivity activity = Robolectric.buildActivity(TrackDetailActivity.class, intent).setup().get();
        // The map is ready asynchronously; waiting for a polyline makes sure the route is drawn
        // before any check.
        Backend.waitUntil(() -> activity.map != null && !activity.map.getPolylines().isEmpty());
        return activity;
    }

    // The older detail screen's moving marker runs the route; its buttons reach the new screen's results.
    @Test
    public void theOlderDetailScreenSharesShowsTimelineHelpReportEndsAndDeletes() throws Exception {
        Backend.addShareTarget();
        TrackDetailActivity activity = open();
        assertEquals("MH12AB1234", activity.mVhNo.getText().toString());
        // The moving marker visits the second, third and fourth points in order, after starting at
        // the first.
        Backend.assertVisits(activity.animatedMarker, new LatLng(18.60, 73.70), new LatLng(18.70, 73.60), new LatLng(18.80, 73.50));

        activity.tvTripDetailShare.performClick();
        Intent share = Backend.nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/t/" + tripId));

        activity.ivTripTimeline.performClick();
        Intent timeline = Backend.nextStarted(activity);
        assertEquals("trip_timeline", timeline.getStringExtra("fragment"));
        // The timeline intent carries the day-wise travel data in its "data" extra.
        assertTrue(timeline.getStringExtra("data").contains("daywise_travel"));

        activity.tvTripDetailEmergency.performClick();
        Intent help = Backend.nextStarted(activity);
        assertEquals(EmergencyMapActivity.class.getName(), help.getComponent().getClassName());
        // The emergency intent's data includes a police-station entry.
        assertTrue(help.getStringExtra("data").contains("police-station"));

        activity.tvTripDetailHistory.performClick();
        Intent report = Backend.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        String path = report.getData().getPath();
        assertTrue(path, path.startsWith("/media/trip_" + tripId + "_") && path.endsWith(".xlsx"));
        assertNotNull(server.media(path.substring("/media/".length())));

        // Counted from here so the single expected refresh is the one caused by ending the trip.
        AtomicInteger refreshes = Backend.countBroadcasts("refresh_data");
        activity.btnEndTrip.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Backend.waitUntil(activity::isFinishing);
        assertEquals(Backend.context().getString(R.string.end_trip_success), ShadowToast.getTextOfLatestToast());
        assertEquals("completed", server.trip(tripId).get("status"));
        assertEquals(1, refreshes.get());

        // Reopening after the end shows the completed trip, which is then deleted from the options
        // menu.
        TrackDetailActivity completed = open();
        completed.onOptionsItemSelected(shadowOf(completed).getOptionsMenu().findItem(R.id.menu_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Backend.waitUntil(completed::isFinishing);
        // After deletion the server returns no trip for this id.
        assertNull(server.trip(tripId));
        assertEquals(Backend.context().getString(R.string.deletion_successful), ShadowToast.getTextOfLatestToast());
    }
}
