/*
 * Robolectric tests of TrackDetailActivityNew and the screens it opens, the trip timeline in
 * FragmentActivity and EmergencyMapActivity, run against a BackendServer. Before each test a new
 * owner is registered, one trip is created and consented to by its driver, and four timed points
 * are added, the first two close together twenty minutes apart. openDetail passes that trip,
 * serialized with Gson, in the "Trip" extra, as the lists do. Small helpers pick menu items, press
 * Yes on the latest dialog, filter map markers by snippet and read text from list rows. Tests then
 * check the map, share, call, report, end and delete actions against the server's and the local
 * database's state.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.remote.ApiClient;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.Reply;
import in.mivatix.app.database.AppDatabase;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TrackDetailActivityNewTest {
    /**
     * Appended to the phone prefixes, so each test gets its own owner and driver while the counter
     * keeps its value; with next at 10 both numbers end in 10 and next becomes 11.
     */
    private static int next = 10;
    private BackendServer server;
    private String owner;
    private String driver;
    private String tripId;

    /** A registered owner with one consented trip whose driver halted 20 minutes, then drove on. */
    @Before
    public void tripWithAHalt() throws Exception {
        server = Backend.start();
        owner = "98765007" + next;
        // The post-increment comes after owner has read next, so owner and driver share the same
        // suffix.
        driver = "91234007" + next++;
        ApiClient client = Backend.register(owner);
        // The status arrives as the string "true", not a boolean.
        assertEquals("true", Backend.createTrip(client, driver, "MH12AB1234", "Truck").getString("status"));
        // The newly registered owner has just this trip, so index 0 is it.
        tripId = (String) server.trips(owner).get(0).get("trip_id");
        // The driver's consent makes this a consented trip.
        server.answerConsent(driver, true);
        // These first two points lie a few metres apart twenty minutes apart; the tests expect a
        // single halt at the first point and a 20-minute halt event from them.
        server.addPoint(tripId, 18.5204, 73.8567, "2024-05-10 10:00:00");
        server.addPoint(tripId, 18.5210, 73.8570, "2024-05-10 10:20:00");
        // The last two points move on; with the first two they give the four polyline points and
        // the truck's final position.
        server.addPoint(tripId, 18.6000, 73.8000, "2024-05-10 10:50:00");
        server.addPoint(tripId, 18.7000, 73.7000, "2024-05-10 11:20:00");
    }

    /** Opens the detail screen with the trip as the lists pass it: the TripInfo as Gson JSON. */
    private TrackDetailActivityNew openDetail() {
        Intent intent = new Intent(Backend.context(), TrackDetailActivityNew.class)
                .putExtra("Trip", new Gson().toJson(server.trip(tripId)));
        return Robolectric.buildActivity(TrackDetailActivityNew.class, intent).setup().get();
    }

    private static void chooseFromMenu(TrackDetailActivityNew activity, int id) {
        // Calls the handler directly with an item from the menu the shadow kept, which exists only
        // because setup created the options menu.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(id));
    }

    private static void confirm() {
        // End and delete both ask for confirmation in a dialog with a btnYes button; this presses
        // it on the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
    }

    private static List<Marker> markers(GoogleMap map, String kind) {
        // Markers without a snippet are skipped; the rest match by substring, such as "Halt
        // Location".
        return map.getMarkers().stream().filter(m -> m.getSnippet() != null && m.getSnippet().contains(kind)).collect(Collectors.toList());
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // test fails there if the row is missing.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // Trip fields, the route map with truck, halt and moving markers, map type, call button.
    @Test
    public void detailShowsTheTripAndLoadsItsRouteMap() {
        TrackDetailActivityNew activity = openDetail();
        assertEquals("Trip ID: " + tripId, activity.tvTripId.getText().toString());
        assertEquals("MH12AB1234", activity.vhNumber.getText().toString());
        assertEquals("Pune", activity.tvOrigin.getText().toString());
        assertEquals("Mumbai", activity.tvDestination.getText().toString());
        assertEquals("Running", activity.tvTripStatus.getText().toString());

        // The map loads only on this button, and asynchronously, so the wait covers both the map
        // and its halt marker.
        activity.btnLoadMap.performClick();
        Backend.waitUntil(() -> activity.googleMap != null && !markers(activity.googleMap, "Halt Location").isEmpty());
        GoogleMap map = activity.googleMap;
        // All four added points form the route line.
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        List<Marker> trucks = map.getMarkers().stream()
                .filter(m -> m.getIcon() != null && m.getIcon().getResourceId() == R.drawable.truck).collect(Collectors.toList());
        assertEquals(1, trucks.size());
        assertEquals(new LatLng(18.7, 73.7), trucks.get(0).getPosition());
        List<Marker> halts = markers(map, "Halt Location");
        assertEquals(1, halts.size());
        assertEquals(new LatLng(18.5204, 73.8567), halts.get(0).getPosition());
        // The moving marker visits the second, third and fourth points in that order, starting
        // from the first.
        Backend.assertVisits(activity.animatedMarker, new LatLng(18.5210, 73.8570), new LatLng(18.6, 73.8), new LatLng(18.7, 73.7));

        activity.findViewById(R.id.img_change_map_type).performClick();
        // Item 1 of the map-type dialog selects satellite.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        // The call button opens the dialer with the driver's number, not the owner's.
        activity.tvTripDetailCall.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + driver, dial.getDataString());
    }

    // The replacement's share text goes to the share sheet.
    @Test
    public void shareSendsTheTripText() throws Exception {
        Backend.addShareTarget();
        TrackDetailActivityNew activity = openDetail();

        activity.tvTripDetailShare.performClick();
        Intent share = Backend.nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message so a mismatch shows what was shared; it must
        // name the vehicle and end with the trip's /t/ path.
        assertTrue(text, text.contains("MH12AB1234") && text.endsWith("/t/" + tripId));
    }

    // From a trip row in MainActivity to the detail, end the trip; the lists refresh.
    @Test
    public void endingATripFromItsRowClosesTheDetailAndRefreshesTheLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.rvMapBottom);
        // The trip list fills asynchronously; the first row is this test's only trip.
        Backend.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent detail = Backend.nextStarted(main);
        assertEquals(TrackDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        TrackDetailActivityNew activity = Robolectric.buildActivity(TrackDetailActivityNew.class, detail).setup().get();
        // The detail opened from a row shows the same trip as one opened directly.
        assertEquals("Trip ID: " + tripId, activity.tvTripId.getText().toString());

        chooseFromMenu(activity, R.id.detail_menu_end_trip);
        confirm();
        Backend.waitUntil(activity::isFinishing);
        assertEquals(Backend.context().getString(R.string.end_trip_success), ShadowToast.getTextOfLatestToast());
        assertEquals("completed", server.trip(tripId).get("status"));
        // Ending the trip must also reach the local Room database, whose trip row changes to
        // completed.
        Backend.waitUntil(() -> AppDatabase.getDatabase(Backend.context()).tripDao().getAll().stream()
                .anyMatch(t -> tripId.equals(t.tripId) && "completed".equals(t.status)));
        // A one-element array lets the lambda set a flag that the wait can read.
        boolean[] drained = new boolean[1];
        AsyncTask.execute(() -> drained[0] = true); // lets the lists' queued background work finish in this test
        Backend.waitUntil(() -> drained[0]);
    }

    // The timeline button opens the daily km table and the events of the trip.
    @Test
    public void timelineShowsDailyDistanceAndEvents() {
        TrackDetailActivityNew activity = openDetail();
        activity.ivTripTimeline.performClick();
        Intent intent = Backend.nextStarted(activity);
        // The "fragment" extra tells FragmentActivity to show the timeline.
        assertEquals("trip_timeline", intent.getStringExtra("fragment"));

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        Backend.waitUntil(() -> true);
        RecyclerView table = screen.findViewById(R.id.rvTripTable);
        RecyclerView events = screen.findViewById(R.id.rvTripTimeline);
        // All four points fall on the same day, so the daily table has one row.
        assertEquals(1, table.getAdapter().getItemCount());
        assertEquals("10-05-2024", text(table, 0, R.id.tvTableDate));
        double km = Double.parseDouble(text(table, 0, R.id.tvTableTotalKm));
        // The table's km may differ from the server's distance_travel by rounding, so a 0.5 km
        // tolerance is allowed.
        assertEquals(((Number) server.trip(tripId).get("distance_travel")).doubleValue(), km, 0.5);
        assertEquals(5, events.getAdapter().getItemCount());
        assertEquals("Tracking started", text(events, 0, R.id.tvTripStatus));
        assertEquals("2024-05-10 10:00:00", text(events, 0, R.id.tvTripTime));
        // The second event is the halt made by the first two points twenty minutes apart.
        assertTrue(text(events, 1, R.id.tvTripStatus).startsWith("Halted 20 min"));
    }

    // The timeline of a trip the server no longer has opens with empty lists.
    @Test
    public void aDeletedTripsTimelineOpensEmpty() throws Exception {
        TrackDetailActivityNew activity = openDetail();
        Reply deleted = new Reply();
        // The trip is deleted on the server while the detail screen still holds it.
        ApiClient.getInstance(activity).sendRequest(new JSONObject().put("trip_id", tripId),
                "https://dashboard.example/api/b/trip/delete/", deleted);
        // await blocks until the reply arrives, so the timeline below is requested only after the
        // deletion.
        deleted.await();
        activity.ivTripTimeline.performClick();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, Backend.nextStarted(activity)).setup().get();
        // With no trip on the server, both lists open with zero rows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvTripTable)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvTripTimeline)).getAdapter().getItemCount());
    }

    // The screens' base activity: a closed screen no longer answers the server-error broadcast; a screen
    // resumed after a pause still does.
    @Test
    public void onlyTheOpenScreenShowsTheServerErrorPopup() {
        Intent intent = new Intent(Backend.context(), TrackDetailActivityNew.class).putExtra("Trip", new Gson().toJson(server.trip(tripId)));
        ActivityController<TrackDetailActivityNew> closed = Robolectric.buildActivity(TrackDetailActivityNew.class, intent).setup();
        // This instance is closed fully before the broadcast, so it must not react.
        closed.pause().stop().destroy();
        // Pausing then resuming checks that the error receiver still works after a resume.
        TrackDetailActivityNew open = Robolectric.buildActivity(TrackDetailActivityNew.class, intent).setup().pause().resume().get();
        LocalBroadcastManager.getInstance(Backend.context()).sendBroadcast(new Intent("server_error"));
        Backend.waitUntil(() -> open.popupDialog != null && open.popupDialog.isShowing());
        // The closed screen never created a popup.
        assertNull(closed.get().popupDialog);
    }

    // Nearest hospital and police station, dialling their numbers, a name opens maps.
    @Test
    public void emergencyShowsNearbyHelpToCallAndNavigate() {
        TrackDetailActivityNew activity = openDetail();
        activity.tvTripDetailEmergency.performClick();
        Intent intent = Backend.nextStarted(activity);
        assertEquals(EmergencyMapActivity.class.getName(), intent.getComponent().getClassName());

        // Built with the intent the detail screen started, carrying the nearby-help data.
        EmergencyMapActivity help = Robolectric.buildActivity(EmergencyMapActivity.class, intent).setup().get();
        assertEquals("Pune Civil Hospital", help.tvHosName.getText().toString());
        assertEquals("Casualty Medical Officer", help.tvHosAuthName.getText().toString());
        assertEquals("Station House Officer", help.tvPolAuthName.getText().toString());
        GoogleMap[] map = new GoogleMap[1];
        help.mapFragment.getMapAsync(m -> map[0] = m);
        // The map fills asynchronously; the test waits for its three markers.
        Backend.waitUntil(() -> map[0] != null && map[0].getMarkers().size() == 3);

        help.tvHosAuthNum.performClick();
        // Each contact number opens the dialer with that number.
        assertEquals("tel:108", shadowOf(help).getNextStartedActivity().getDataString());
        help.tvPolAuthNum.performClick();
        assertEquals("tel:100", shadowOf(help).getNextStartedActivity().getDataString());
        help.tvHosName.performClick();
        Intent maps = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The hospital name opens maps with a query built from the hospital's coordinates and
        // name.
        assertEquals("loc:" + help.hospitalLat + "," + help.hospitalLng + " (Pune Civil Hospital)", maps.getData().getQueryParameter("q"));
    }

    // A reply without a police station still shows the hospital and dials it.
    @Test
    public void emergencyWithoutAPoliceStationStillShowsTheHospital() throws Exception {
        // A reply with a hospital and no police station entry.
        JSONObject hospital = new JSONObject().put("name", "Pune Civil Hospital")
                .put("data", new JSONObject().put("Contact Person", "Casualty Medical Officer").put("Contact Number", "108"))
                .put("coordinates", new JSONObject().put("lat", 18.5244).put("lon", 73.8597));
        Intent intent = new Intent(Backend.context(), EmergencyMapActivity.class)
                .putExtra("data", new JSONObject().put("hospital", hospital).toString())
                .putExtra("Trip", new Gson().toJson(server.trip(tripId)));
        EmergencyMapActivity help = Robolectric.buildActivity(EmergencyMapActivity.class, intent).setup().get();
        // The condition is already true, so this call only gives Backend.waitUntil its turn before
        // the checks.
        Backend.waitUntil(() -> true);
        assertEquals("Casualty Medical Officer", help.tvHosAuthName.getText().toString());
        help.tvHosAuthNum.performClick();
        assertEquals("tel:108", shadowOf(help).getNextStartedActivity().getDataString());
    }

    // Both report buttons have the replacement write the xlsx and open its /media URL.
    @Test
    public void reportOpensTheGeneratedWorkbook() {
        TrackDetailActivityNew activity = openDetail();
        // The history button and the download menu item should both reach a generated workbook.
        activity.tvTripDetailHistory.performClick();
        Intent first = Backend.nextStarted(activity);
        chooseFromMenu(activity, R.id.detail_menu_download_xls);
        Intent second = Backend.nextStarted(activity);
        for (Intent view : new Intent[]{first, second}) {
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            String path = view.getData().getPath();
            // Each path names the trip and ends in .xlsx, and the server must hold a media file
            // under that name.
            assertTrue(path, path.startsWith("/media/trip_" + tripId + "_") && path.endsWith(".xlsx"));
            assertNotNull(server.media(path.substring("/media/".length())));
        }
        // The two requests produced different URIs, so each request makes a new workbook.
        assertFalse(first.getData().equals(second.getData()));
    }

    // Delete from the detail menu.
    @Test
    public void deletingFromTheMenuRemovesTheTripAndClosesTheScreen() {
        TrackDetailActivityNew activity = openDetail();
        chooseFromMenu(activity, R.id.menu_delete);
        confirm();
        Backend.waitUntil(activity::isFinishing);
        // The server no longer has the trip once the screen has finished.
        assertNull(server.trip(tripId));
        assertEquals(Backend.context().getString(R.string.deletion_successful), ShadowToast.getTextOfLatestToast());
    }

    // A completed trip shows its hours; ending a trip the replacement no longer has still closes.
    @Test
    public void aCompletedTripShowsItsHoursAndAnUnknownTripEndsWithAServerError() throws Exception {
        Reply ended = new Reply();
        ApiClient client = ApiClient.getInstance(Backend.context());
        // Ending the trip through the API first makes the detail open as completed.
        client.sendRequest(new JSONObject().put("trip_id", tripId), "https://app.fleet.example/api/b/trip/end/", ended);
        ended.await();
        TrackDetailActivityNew completed = openDetail();
        assertEquals("Completed", completed.tvTripStatus.getText().toString());
        assertEquals(View.VISIBLE, completed.llTripCompletion.getVisibility());
        // The completion row shows the server's hours value followed by " Hr".
        assertEquals(server.trip(tripId).get("hours") + " Hr", completed.tvCompletionTime.getText().toString());

        Reply deleted = new Reply();
        // With the trip then deleted, ending it gets an error reply from the server.
        client.deleteTrip(tripId, deleted);
        deleted.await();
        // Counting starts before the action so only the refresh it triggers is counted.
        AtomicInteger refreshes = Backend.countBroadcasts("refresh_data");
        chooseFromMenu(completed, R.id.detail_menu_end_trip);
        confirm();
        Backend.waitUntil(completed::isFinishing);
        // Even with the server error the screen finishes, shows the server-error toast and sends
        // exactly one refresh_data broadcast.
        assertEquals(Backend.context().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes.get());
    }
}
