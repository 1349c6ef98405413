/*
 * Runs ApiClient against a local BackendServer under Robolectric, with each test starting the
 * server and registering a fresh user first. Replies arrive asynchronously; Reply collects them,
 * await blocks until one arrives, and errors counts the error callbacks. The tests cover trip
 * creation and the one-open-trip rule, the trips list and its storage in Room, token refresh after
 * rejection, a request sent before any token exists, registration while signed out, and exporting
 * a report that is then downloaded from the server's media path.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.TripInfo;
import app.model.UserProfile;
import in.mivatix.app.Backend;
import in.mivatix.app.Reply;
import in.mivatix.app.database.AppDatabase;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;
    private ApiClient client;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        client = Backend.register("9876500001");
    }

    /**
     * Builds the create-trip payload for a driver; the close flag is added only when asked, and
     * the method returns the server's JSON reply.
     */
    private JSONObject createTrip(String driver, boolean closePrevious) throws Exception {
        JSONObject trip = new JSONObject().put("tel", driver).put("src", "18.52,73.85").put("dest", "19.07,72.87")
                .put("origin", "Pune").put("destination", "Mumbai").put("truck_number", "MH12AB1234").put("vh_type", "Truck");
        if (closePrevious) {
            trip.put("is_close_previous_trip", true);
        }
        Reply reply = new Reply();
        client.sendRequest(trip, "https://service.example/api/b/trip/create/", reply);
        return reply.await();
    }

    @Test
    public void tripsAreFetchedWithTheirExtraKeysAndStored() throws Exception {
        createTrip("9123400001", false);
        Reply reply = new Reply();
        client.fetchTripsList("", "", reply);
        JSONObject trips = reply.await();

        // One trip sits under "0", and five more keys share the object, among them "balance" at
        // 40.
        assertEquals(6, trips.length());
        assertEquals(40, trips.getInt("balance"));
        TripInfo trip = new Gson().fromJson(trips.getString("0"), TripInfo.class);
        AppDatabase db = AppDatabase.getDatabase(Backend.context());
        // The parsed trip goes through the Room DAO and is read back, checking that nested fields
        // such as lastLoc.status and origin.coordinates survive storage.
        db.tripDao().insert(trip);
        List<TripInfo> stored = db.tripDao().getAll();
        assertEquals("9123400001", stored.get(0).phoneNumber);
        assertEquals("PENDING", stored.get(0).lastLoc.status);
        assertEquals(18.52, stored.get(0).origin.coordinates.get(0), 0.001);
    }

    @Test
    public void aSecondTripForTheSameDriverNeedsThePreviousOneClosed() throws Exception {
        // A first trip is accepted, a second one for the same driver is refused with a status
        // mentioning "already", and with is_close_previous_trip it is accepted again, leaving two
        // trips for that driver on the server.
        assertEquals("true", createTrip("9123400002", false).getString("status"));
        assertTrue(createTrip("9123400002", false).getString("status").contains("already"));
        assertEquals("true", createTrip("9123400002", true).getString("status"));
        assertEquals(2, server.trips("9876500001").stream().filter(t -> "9123400002".equals(t.get("phone_number"))).count());
    }

    @Test
    public void aRejectedTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        String oldToken = ApiClient.authToken;
        // After revocation the first attempt must fail once (errors == 1), yet the reply still
        // arrives with "balance" and the stored token must have changed.
        server.revokeToken(oldToken);
        Reply reply = new Reply();
        client.fetchTripsList("", "", reply);

        assertTrue(reply.await().has("balance"));
        assertEquals(1, reply.errors);
        assertNotEquals(oldToken, ApiClient.authToken);
    }

    @Test
    public void aRequestBeforeTheFirstTokenWaitsForItWithoutBlocking() throws Exception {
        // An empty token means none has been obtained yet; sendRequest must return within 3000 ms,
        // and the answer with "data" still arrives later with no error.
        ApiClient.authToken = "";
        long sentAt = SystemClock.uptimeMillis();
        Reply reply = new Reply();
        client.sendRequest(new JSONObject(), "https://dashboard.fleet.example/api/b/payment_history/", reply);

        assertTrue(SystemClock.uptimeMillis() - sentAt < 3000);
        assertTrue(reply.await().has("data"));
        assertEquals(0, reply.errors);
    }

    @Test
    public void registeringWhileSignedOutReportsAnError() {
        FirebaseAuth.getInstance().signOut();
        // Clearing the cached user as well means registerUser finds no signed-in user and reports
        // exactly one error.
        ApiClient.firebaseUser = null;
        Reply registered = new Reply();
        client.registerUser(new UserProfile(), registered, null);
        assertEquals(1, registered.errors);
    }

    @Test
    public void anExportedReportIsServedUnderMedia() throws Exception {
        createTrip("9123400003", false);
        // A Gson round trip turns the server's stored map into a TripInfo.
        TripInfo trip = new Gson().fromJson(new Gson().toJson(server.trips("9876500001").get(0)), TripInfo.class);
        JSONObject[] result = new JSONObject[1];
        client.exportTripData(trip, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                result[0] = response;
            }

            @Override
            public void onError(ANError error) {
                throw new AssertionError(error);
            }
        });
        // Polls until the export callback has stored its reply.
        Backend.waitUntil(() -> result[0] != null);

        // The reply's "status" is the file name. The file must begin with 'P','K', the ZIP
        // signature that every .xlsx file starts with.
        URL media = new URL("http://127.0.0.1:" + server.port() + "/media/" + result[0].getString("status") + ".xlsx");
        try (InputStream in = media.openStream()) {
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }
    }
}
