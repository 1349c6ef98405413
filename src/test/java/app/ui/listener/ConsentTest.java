/*
 * Drives the trip list's consent popup under Robolectric against the shared backend replacement,
 * with a fresh owner, driver and trip for each test. start() registers the owner and creates the
 * driver's trip before each test. launch() opens MainActivity on its second page and finds the
 * list fragment. consentPopup() waits for the trip row, taps it and confirms the notice, and the
 * tests then act on the popup it returns. Each test checks both the app's toasts and views and the
 * server's recorded state.
 */
package app.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.remote.ApiClient;
import app.ui.home.PackageListFragment;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.Reply;
import in.mivatix.app.ui.activity.MainActivity;
import server.BackendServer;

/** The driver-consent popup and its options, reached from a trip row in the list tab. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * The backend is started once per JVM and keeps earlier tests' users and trips, so this static
     * counter carries over between tests and gives each test unused numbers.
     */
    private static int users;
    private BackendServer server;
    private ApiClient client;
    private String owner;
    private String driver;
    private MainActivity activity;
    private PackageListFragment list;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        // With users at 0 the owner is 9876500710 and the driver 9123407010; the post-increment on
        // the driver line bumps the counter once, after both numbers have used the same value.
        owner = "98765007" + (10 + users);
        driver = "91234070" + (10 + users++);
        client = Backend.register(owner);
        server.verifyEmail(owner);
        Backend.createTrip(client, driver, "MH12AB1234", "Tanker");
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 of the view pager holds the trip list; if several PackageListFragment instances
        // are attached, the loop keeps the last one.
        activity.mViewPager.setCurrentItem(1);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PackageListFragment) {
                list = (PackageListFragment) f;
            }
        }
    }

    /** Taps the trip's row and the OK of the "permission SMS sent" notice: the consent popup. */
    private AlertDialog consentPopup() {
        // The activity is built once per test, so later popups in the same test reuse the same
        // screen and list.
        if (activity == null) {
            launch();
        }
        // The list loads over the network, so this waits for the adapter, for its first item to be
        // this test's driver, and for row 0 to be bound, since findViewHolderForAdapterPosition
        // returns null for an unbound row.
        Backend.waitUntil(() -> list.adapter != null && list.adapter.items.get(0).phoneNumber.equals(driver)
                && list.packageList.findViewHolderForAdapterPosition(0) != null);
        list.packageList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's tap first shows the permission-SMS notice; its Yes button opens the consent
        // popup, which is then the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String toastAfterClick(View view) {
        // The count is read before the click so that a toast from an earlier step cannot end the
        // wait.
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        Backend.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private void chooseOption(AlertDialog popup, int option) {
        popup.findViewById(R.id.btnSetting).performClick();
        // The index is zero-based into the latest dialog, which is the list opened by the settings
        // button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    @Test
    public void resendIsAllowedThreeTimesAndNotForAnUnknownNumber() {
        // Every successful resend closes the popup, so the popup is opened again in each round.
        for (int i = 1; i <= 3; i++) {
            AlertDialog popup = consentPopup();
            assertEquals("Permission SMS sent again.", toastAfterClick(popup.findViewById(R.id.btn_resend_consent)));
            assertEquals(i, server.consentResends(driver));
            assertFalse(popup.isShowing());
        }
        AlertDialog popup = consentPopup();
        // The fourth resend is refused, and the popup stays referenced so it can be pressed again
        // below.
        assertEquals("Maximum number of resends reached.", toastAfterClick(popup.findViewById(R.id.btn_resend_consent)));
        // the trip is deleted elsewhere (the web dashboard) while the popup is open
        Reply deleted = new Reply();
        // The owner's only trip on the server is the one created in start(); awaiting the reply
        // makes sure it is gone before resend is pressed again.
        client.deleteTrip((String) server.trips(owner).get(0).get("trip_id"), deleted);
        deleted.await();
        assertEquals("This mobile number does not exist.", toastAfterClick(popup.findViewById(R.id.btn_resend_consent)));
    }

    @Test
    public void shareSendsTheConsentTextAndChangeRefreshesTheDriversAnswer() {
        // The driver's answer starts as a refusal and is switched to allowed later, so the refresh
        // can be seen to pick up the change.
        server.answerConsent(driver, false);
        ResolveInfo shareApp = new ResolveInfo();
        shareApp.activityInfo = new ActivityInfo();
        shareApp.activityInfo.packageName = "com.whatsapp";
        shareApp.activityInfo.name = "Share";
        // A single activity that resolves plain-text ACTION_SEND gives the share option a target
        // for its intent.
        shadowOf(Backend.context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), shareApp);
        chooseOption(consentPopup(), 3);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the /concent path is checked in the shared text, not the whole message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/concent"));

        server.answerConsent(driver, true);
        // The count is taken here rather than in toastAfterClick because the click happens inside
        // chooseOption.
        int shown = ShadowToast.shownToastCount();
        chooseOption(consentPopup(), 1);
        Backend.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Refreshing…", ShadowToast.getTextOfLatestToast());
        // The refreshed answer reaches the adapter asynchronously, so this polls until item 0
        // reads ALLOWED.
        Backend.waitUntil(() -> "ALLOWED".equals(list.adapter.items.get(0).consentStatus));
    }

    @Test
    public void deleteFromTheConsentOptionsRemovesTheTrip() {
        chooseOption(consentPopup(), 1);
        // Choosing the option opens a confirmation dialog, now the latest one, and its Yes button
        // performs the delete.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this?", ((TextView) confirm.findViewById(R.id.tvPopupMessage)).getText().toString());
        assertEquals("Deleted successfully.", toastAfterClick(confirm.findViewById(R.id.btnYes)));
        assertTrue(server.trips(owner).isEmpty());
        // The screen's empty state is polled for because the list updates after the server has
        // already dropped the trip.
        Backend.waitUntil(() -> list.getView().findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
    }
}
