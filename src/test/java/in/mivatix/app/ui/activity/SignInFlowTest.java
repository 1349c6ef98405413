/*
 * Robolectric tests that drive the app's entry path against a fresh BackendServer from
 * Backend.start: the language choice in SettingsActivity, the WelcomeActivity pages, and
 * LoginIntoFirebaseActivity's terms checkbox, phone and Google buttons, ending on MainActivity,
 * plus the privacy policy page. Each screen is reached with open, which follows the intent the
 * previous screen started. The activity that LoginIntoFirebaseActivity starts for a result is
 * filled in and its result is handed back by signInThroughStandIn. The tests then check the user
 * the server recorded, stored preferences, credit notifications and views found by a text search
 * with shows.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.standin.SignInActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.ui.home.WebViewFragment;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    /**
     * Created anew before each test; the tests read the users it recorded to check what sign-in
     * sent.
     */
    private BackendServer server;

    @Before
    public void start() {
        // Each test starts from a fresh server, so users registered by one test do not exist in
        // the next.
        server = Backend.start();
        // A static field outlives a single test, so it is cleared here; a dialog read later can
        // then only have been created in the current test.
        AppUtils.loadingDialog = null;
    }

    /**
     * Takes the next intent that from started, which removes it from the shadow's queue, checks
     * its target class, then builds the activity with that same intent so its extras arrive. If
     * nothing was started, next is null and the test fails on getComponent.
     */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly, returning
     * at the first match; a TextView showing "Sign in cancelled" nested in two layouts is found
     * through two recursive calls.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The type check is in the loop condition, so a plain view runs the loop zero times and
        // falls through to false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Fills the stand-in sign-in screen that the login screen started and hands back its result. */
    private static void signInThroughStandIn(LoginIntoFirebaseActivity login, int requestCode, String phone) {
        // Checking the request code tells the phone path (RC_SIGN_IN) apart from the Google path
        // (RC_GOOGLE_SIGN_IN), since both start the same screen.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Built with the started intent, so the screen sees whatever extras the login screen put
        // in it.
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, started.intent).setup().get();
        ((TextView) screen.getWindow().getDecorView().findViewWithTag(SignInActivity.TAG_PHONE)).setText(phone);
        TextView email = screen.getWindow().getDecorView().findViewWithTag(SignInActivity.TAG_EMAIL);
        // Only some variants of the screen have an email field; the derived address is the one the
        // Google test expects the server to store.
        if (email != null) {
            email.setText(phone + "@gmail.example");
        }
        screen.getWindow().getDecorView().findViewWithTag(SignInActivity.TAG_SIGN_IN).performClick();
        // Passes the screen's result code and data to the login screen's onActivityResult, as the
        // framework would after that screen finishes.
        shadowOf(login).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static long creditNotifications() {
        // Every notification the app posted is counted, including earlier ones in the same test,
        // so callers cancel notifications between rounds.
        NotificationManager manager = (NotificationManager) Backend.context().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "₹ 50 Balance added".equals(n.extras.getString(Notification.EXTRA_TITLE))).count();
    }

    @Test
    public void aChosenLanguageIsStoredAndSentWithTheNextTripFetch() throws Exception {
        // The first run of Settings, before sign-in, saves the choice as "hi" and moves on to
        // WelcomeActivity.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rbHindi).performClick();
        assertEquals("hi", PrefsUtil.getPrefStringOrNull(settings, "language"));
        open(settings, WelcomeActivity.class);

        Backend.signIn("9876500201");
        List<String> fetches = new ArrayList<>();
        // Keeps the JSON body of each trip-fetch request at event code 0, so a request is recorded
        // once, not once per event it raises.
        ApiClient.requestQueue.addRequestEventListener((request, event) -> {
            if (event == 0 && request.getUrl().contains("/b/trips/fetch/")) {
                fetches.add(new String(((JsonObjectRequest) request).getBody()));
            }
        });
        // Signed in now, the same screen goes to MainActivity instead of WelcomeActivity, and the
        // newer Tamil choice must replace Hindi.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rbTamil).performClick();
        open(settings, MainActivity.class);
        Backend.waitUntil(() -> !fetches.isEmpty());
        // The first fetch after the change must already carry "ta" in "lan", not the earlier "hi".
        assertEquals("ta", new JSONObject(fetches.get(0)).getString("lan"));
    }

    @Test
    public void welcomeNextAndSkipLeadToTheSignInScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_next).performClick();
        welcome.findViewById(R.id.btn_next).performClick();
        // Two Next clicks only move the pager from page 0 to page 2; nothing has been started yet.
        assertEquals(2, welcome.viewPager.getCurrentItem());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        welcome.findViewById(R.id.btn_next).performClick();
        open(welcome, LoginIntoFirebaseActivity.class);

        // A new instance on page 0 checks that Skip leaves at once, without paging.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        open(welcome, LoginIntoFirebaseActivity.class);
    }

    // End to end from the launcher signed out
    @Test
    public void aNewUserPicksALanguageSignsInByPhoneAndReachesTheMainScreen() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-out launch sends the user to language selection first.
        SettingsActivity settings = open(launcher, SettingsActivity.class);
        settings.findViewById(R.id.rbEnglish).performClick();
        WelcomeActivity welcome = open(settings, WelcomeActivity.class);
        welcome.findViewById(R.id.btn_skip).performClick();
        LoginIntoFirebaseActivity login = open(welcome, LoginIntoFirebaseActivity.class);

        // With the terms box unchecked, neither button may start a sign-in; both must leave the
        // screen showing the accept-terms message.
        login.findViewById(R.id.btn_phone_sign_in).performClick();
        login.findViewById(R.id.btn_google_sign_in).performClick();
        // The condition is already true, so this call only gives Backend.waitUntil its turn before
        // the asserts that follow.
        Backend.waitUntil(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.pls_accept_terms_conditions_first)));

        login.findViewById(R.id.cb_terms).performClick();
        login.findViewById(R.id.btn_phone_sign_in).performClick();
        signInThroughStandIn(login, LoginIntoFirebaseActivity.RC_SIGN_IN, "9876500202");
        // The login screen finishes only after the server call that registers the user has
        // returned.
        Backend.waitUntil(() -> login.isFinishing());

        assertEquals(true, server.user("9876500202").get("registered"));
        // The server's numeric client_id is kept in preferences as a string.
        assertEquals(String.valueOf(server.user("9876500202").get("client_id")), PrefsUtil.getPrefStringOrNull(login, "client_id"));
        assertEquals(1, creditNotifications());
        MainActivity main = open(login, MainActivity.class);
        // The balance arrives asynchronously; the wait ends once it is set, and 50 is the amount
        // just credited.
        Backend.waitUntil(() -> main.viewModel.balance.getValue() != null);
        assertEquals(50, (int) main.viewModel.balance.getValue());
    }

    // Google sign-in; the credit is announced to new users only
    @Test
    public void googleSignInRegistersAndOnlyANewUserGetsTheCredit() {
        // Two rounds with the same phone: round 0 registers a new user and expects 1 credit
        // notification, round 1 signs the same user in again and expects 1 - 1 = 0.
        for (int round = 0; round < 2; round++) {
            LoginIntoFirebaseActivity login = Robolectric.buildActivity(LoginIntoFirebaseActivity.class).setup().get();
            login.findViewById(R.id.cb_terms).performClick();
            login.findViewById(R.id.btn_google_sign_in).performClick();
            signInThroughStandIn(login, LoginIntoFirebaseActivity.RC_GOOGLE_SIGN_IN, "9876500203");
            Backend.waitUntil(() -> login.isFinishing());
            open(login, MainActivity.class);
            assertEquals("9876500203@gmail.example", server.user("9876500203").get("email"));
            assertEquals(1 - round, creditNotifications());
            ((NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            FirebaseAuth.getInstance().signOut();
        }
    }

    // Leaving the stand-in screen without signing in registers nobody
    @Test
    public void aCancelledSignInStaysOnTheSignInScreen() {
        LoginIntoFirebaseActivity login = Robolectric.buildActivity(LoginIntoFirebaseActivity.class).setup().get();
        login.findViewById(R.id.cb_terms).performClick();
        // The box is checked once; both buttons then start a screen for a result, and each is
        // answered with a cancel and no data.
        for (int id : new int[]{R.id.btn_phone_sign_in, R.id.btn_google_sign_in}) {
            login.findViewById(id).performClick();
            ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            Backend.waitUntil(() -> true);
            // A cancel must not finish the screen, so the user can try again.
            assertFalse(login.isFinishing());
            assertTrue(shows(login.getWindow().getDecorView(), "Sign in cancelled"));
        }
        // Fails with a NullPointerException unless the sign-in flow created the loading dialog; it
        // must also be hidden again after both cancels.
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    // The privacy link shows the policy page over the sign-in form; Back returns to the form
    @Test
    public void thePrivacyPolicyOpensOverTheSignInForm() {
        LoginIntoFirebaseActivity login = Robolectric.buildActivity(LoginIntoFirebaseActivity.class).setup().get();
        login.findViewById(R.id.tv_privacy_policy).performClick();
        Backend.waitUntil(() -> true);
        // The policy page is a WebViewFragment placed in coordinator_layout over the form.
        WebViewFragment page = (WebViewFragment) login.getSupportFragmentManager().findFragmentById(R.id.coordinator_layout);
        assertEquals(login.getString(R.string.privacy_url), shadowOf(page.webView).getLastLoadedUrl());
        // Back removes the fragment instead of closing the activity.
        login.onBackPressed();
        Backend.waitUntil(() -> true);
        assertNull(login.getSupportFragmentManager().findFragmentById(R.id.coordinator_layout));
        assertFalse(login.isFinishing());
    }

    // The policy page shows its page again after a rotation
    @Test
    public void thePrivacyPolicyShowsAgainAfterARotation() {
        ActivityController<LoginIntoFirebaseActivity> controller = Robolectric.buildActivity(LoginIntoFirebaseActivity.class).setup();
        controller.get().findViewById(R.id.tv_privacy_policy).performClick();
        Backend.waitUntil(() -> true);
        WebViewFragment shown = (WebViewFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.coordinator_layout);
        // The loaded page enters the WebView's history, as a device's WebView keeps it.
        shadowOf(shown.webView).pushEntryToHistory(shown.url);
        // recreate destroys and rebuilds the activity as a configuration change would, so the old
        // fragment and WebView are gone.
        controller.recreate();
        Backend.waitUntil(() -> true);
        // Looked up again because the rebuilt activity holds a new fragment instance with its own
        // WebView.
        WebViewFragment page = (WebViewFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.coordinator_layout);
        assertEquals(controller.get().getString(R.string.privacy_url), shadowOf(page.webView).getLastLoadedUrl());
    }
}
