package in.mivatix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import app.model.UserProfile;
import app.remote.ApiClient;
import app.remote.PrefsUtil;
import in.mivatix.app.database.AppDatabase;
import server.BackendServer;

/**
 * Test support: one backend replacement per test JVM, the app pointed at it, and a signed-in user.
 */
public final class Backend {
    /**
     * Started once and shared by every test in the JVM; tests stay apart through distinct phone
     * numbers.
     */
    public static BackendServer server;
    /**
     * Every test's WorkManager runs on these same two threads, so no new pool is made per test.
     */
    private static final ExecutorService WORK_THREADS = Executors.newFixedThreadPool(2);

    /** Starts the backend if needed, resets the app's static clients and points the app at it. */
    public static BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Static client state would otherwise carry the last test's token. signIn waits for the
        // token to turn non-empty again.
        ApiClient.instance = null;
        ApiClient.authToken = "";
        ApiClient.retryCount = 0;
        ApiClient.firebaseUser = null;
        // Cleared so the next getDatabase opens on this test's application.
        AppDatabase.instance = null;
        // The view models' factory keeps the first test's Application (and so its database) in a
        // static, and the local broadcast manager the receivers of earlier tests' screens; each
        // test starts with its own.
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            // A null receiver sets the static field.
            factory.set(null, null);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Fails every test here if a field is renamed, rather than running with the last
            // test's factory or receivers.
            throw new IllegalStateException(e);
        }
        // The app reads its server address from this preference. The server listens on loopback at
        // the port it reports.
        PrefsUtil.putPrefString(context(), "server_url", "http://127.0.0.1:" + server.port());
        // WorkManager's initializer provider runs on a device; Robolectric starts no providers.
        // A new instance per test on this test's application (initialize() would keep the first
        // test's instance for the whole JVM); all instances share two threads.
        Configuration work = new Configuration.Builder().setExecutor(WORK_THREADS).setTaskExecutor(WORK_THREADS).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context(), work, new WorkManagerTaskExecutor(WORK_THREADS)));
        return server;
    }

    /** Signs in through the sign-in stand-in, as its sign-in screen does, and loads the token. */
    public static ApiClient signIn(String phone) {
        // phone is ten digits without country code, so "9876500710" signs in as "+919876500710".
        FirebaseAuth.getInstance().signIn("+91" + phone, phone + "@fleet.example", "Owner " + phone);
        ApiClient client = ApiClient.getInstance(context());
        // The token arrives asynchronously after getInstance; requests made before it would carry
        // an empty one.
        waitUntil(() -> !ApiClient.authToken.isEmpty());
        return client;
    }

    /** Signs in and registers the user with the backend, as sign-in's registration does. */
    public static ApiClient register(String phone) {
        ApiClient client = signIn(phone);
        UserProfile user = new UserProfile();
        user.name = "Owner " + phone;
        user.email = phone + "@fleet.example";
        user.compName = "Fleet " + phone;
        Reply registered = new Reply();
        client.registerUser(user, registered, null);
        // Registration reports success as the string "True", not a JSON boolean.
        Assert.assertEquals("True", registered.await().optString("status"));
        return client;
    }

    /** Creates a Pune to Mumbai trip for the driver as the add-trip dialog sends it; returns the reply. */
    public static JSONObject createTrip(ApiClient client, String driver, String truckNumber, String vehicleType) throws JSONException {
        Reply created = new Reply();
        // src and dest are "lat,lng" strings.
        client.sendRequest(new JSONObject().put("tel", driver).put("src", "18.52,73.85").put("dest", "19.07,72.87")
                .put("origin", "Pune").put("destination", "Mumbai").put("truck_number", truckNumber).put("vh_type", vehicleType),
                "https://service.example/api/b/trip/create/", created);
        return created.await();
    }

    /** Waits for the next activity that the given one starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand the intent out. getNextStartedActivity removes
        // what it returns, so it is read once.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app that takes plain-text shares, so the share sheet has a target. */
    public static void addShareTarget() throws IntentFilter.MalformedMimeTypeException {
        ComponentName sharer = new ComponentName("chat.example", "chat.example.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        // Implicit activity starts only resolve to filters holding the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(sharer, filter);
    }

    /** Installs a contacts app holding one contact, with its phone row unless phone is null. */
    public static void addContact(String id, String name, String phone) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public MatrixCursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name", "data1"});
                // With a null phone, only phone lookups (paths under /data/phones) come back
                // empty. The contact itself is still listed.
                if (phone != null || !uri.getPath().startsWith("/data/phones")) {
                    c.addRow(new Object[]{id, "1", name, phone});
                }
                return c;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    /** Counts the local broadcasts of the action sent from now on. */
    public static AtomicInteger countBroadcasts(String action) {
        AtomicInteger count = new AtomicInteger();
        // Registered on this test's manager, which start() replaced, so only broadcasts sent after
        // this call are counted.
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count.incrementAndGet();
            }
        }, new IntentFilter(action));
        return count;
    }

    /** Runs the moving marker's three-second legs: it reaches each point in turn and rests on the last. */
    public static void assertVisits(Marker marker, LatLng... points) {
        for (LatLng point : points) {
            // One three-second leg per point. Mid-route the marker only has to be within 0.005
            // degrees.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Assert.assertEquals(point.latitude, marker.getPosition().latitude, 0.005);
            Assert.assertEquals(point.longitude, marker.getPosition().longitude, 0.005);
        }
        // An extra leg past the last point: the marker must stay put, now within 0.001 degrees.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Assert.assertEquals(points[points.length - 1].latitude, marker.getPosition().latitude, 0.001);
        Assert.assertEquals(points[points.length - 1].longitude, marker.getPosition().longitude, 0.001);
    }

    /** Runs the main looper until the condition holds, as Volley's replies arrive on it. */
    public static void waitUntil(BooleanSupplier condition) {
        // A 15-second deadline; past it the test fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping lets network threads deliver replies that the next idle then runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the reply that met the condition posted after it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
