/*
 * Checks both logout paths: the Logout row in the settings screen and the logout button of
 * MainActivity's verify-email popup. Each path must end with LoginIntoFirebaseActivity started, no
 * Firebase user and the source activity finishing. The settings test also seeds a trip, a stored
 * balance and four prefs, then waits for all of them to be cleared.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.db.dao.JsonArrayDaoImpl;
import app.model.JsonArrayHolder;
import app.model.TripInfo;
import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.database.AppDatabase;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import in.mivatix.app.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Prefs that logout from Settings must remove; each one is seeded as "true" beforehand.
     */
    private static final String[] PREFS = {"is_first_launch", "client_id", "true_profile", "is_profile_updated"};
    private AppDatabase db;

    @Before
    public void start() {
        Backend.start();
        db = AppDatabase.getDatabase(Backend.context());
    }

    /**
     * Shared checks for both paths: the next screen is sign-in, Firebase has no current user, and
     * the activity is finishing.
     */
    private static void assertSignInScreenOpened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginIntoFirebaseActivity.class.getName(), next.getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(from.isFinishing());
    }

    // Log out from Settings
    @Test
    public void loggingOutInSettingsClearsTheAccountAndShowsTheSignInScreen() throws Exception {
        // Seeds a trip, a "balance" entry and the prefs so the test can see that logout removes
        // them.
        Backend.signIn("9876500401");
        db.tripDao().insert(new TripInfo());
        JsonArrayHolder balance = new JsonArrayHolder();
        balance.label = "balance";
        balance.items = new JSONArray().put(50);
        db.jsonArrayDao().insert(balance);
        for (String key : PREFS) {
            PrefsUtil.putPrefString(Backend.context(), key, "true");
        }

        Intent intent = new Intent(Backend.context(), FragmentActivity.class).putExtra("fragment", "settings");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        Backend.waitUntil(() -> true);
        SettingsFragment2 settings = (SettingsFragment2) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment2).findFirst().get();
        RecyclerView list = settings.getListView();
        // Finds the Logout row's adapter position by its preference key, then scrolls there so the
        // RecyclerView binds a view holder that can be clicked.
        int row = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(activity.getString(R.string.pref_key_logout));
        list.scrollToPosition(row);
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Logout asks for confirmation first; this presses Yes in that dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();

        assertSignInScreenOpened(activity);
        // The data is cleared after the screen change, so this step waits rather than asserting at
        // once.
        Backend.waitUntil(() -> db.tripDao().getAll().isEmpty()
                && PrefsUtil.getPrefStringOrNull(activity, "is_profile_updated") == null);
        assertNull(((JsonArrayDaoImpl) db.jsonArrayDao()).findByKey("balance"));
        for (String key : PREFS) {
            assertNull(key, PrefsUtil.getPrefStringOrNull(activity, key));
        }
    }

    // Log out from the verify-email (KYC) popup of the main screen
    @Test
    public void theKycPopupsLogoutSignsOutToTheSignInScreen() {
        // Registering, rather than just signing in, leads MainActivity to show the verify-email
        // popup.
        Backend.register("9876500402");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup appears asynchronously after the activity starts, so the test waits for it to
        // be showing.
        Backend.waitUntil(() -> activity.popupDialog != null && activity.popupDialog.isShowing());
        activity.popupView.findViewById(R.id.btn_kyc_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        assertSignInScreenOpened(activity);
    }
}
