/*
 * Tests the main screen's options menu and the pages and intents it starts. select triggers a menu
 * item and lets the resulting work run. page also builds the started FragmentActivity and returns
 * its current fragment. nextStarted skips started intents that have a component but no extras, so
 * tests reach the page, view, dial or share intent they expect. The tests cover the sheet export,
 * the help dialog's video and dial actions, the five-step tour and the verify-email popup.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.R;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Before
    public void start() {
        Backend.start();
    }

    public static void select(MainActivity activity, int itemId) {
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(itemId));
        Backend.waitUntil(() -> true);
    }

    /** Opens the menu item's page in FragmentActivity, as the menu starts it, and returns the page's fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity activity, int itemId) {
        select(activity, itemId);
        // Builds FragmentActivity from the intent the menu started, so the page sees the same
        // extras a real start would.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, nextStarted(activity)).setup().get();
        Backend.waitUntil(() -> true);
        return (T) page.currentFragment;
    }

    /** The next started activity that carries extras or has no component (a view, dial or share). */
    public static Intent nextStarted(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Stops at the first intent that has extras or no component. It returns null once the
        // queue is empty.
        while (next != null && next.getExtras() == null && next.getComponent() != null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void exportAllOpensTheGeneratedSheet() throws Exception {
        MainActivity activity = MainActivityTest.launch("9876510001", true, "9123410001");
        select(activity, R.id.menu_download_xls);
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, and the wait polls until
        // one is started.
        Backend.waitUntil(() -> (opened[0] = nextStarted(activity)) != null);
        Uri url = opened[0].getData();
        assertEquals("service.example", url.getHost());
        // Expects a path like /media/trips_9876510001_<digits>.xlsx; the path is passed as the
        // failure message.
        assertTrue(url.getPath(), url.getPath().matches("/media/trips_9876510001_\\d+\\.xlsx"));
        // The link is expected to point at a file the server really holds under that name.
        assertNotNull(Backend.server.media(url.getLastPathSegment()));
        assertEquals(activity.getString(R.string.open_with_browser_to_download_report), ShadowToast.getTextOfLatestToast());
    }

    // The menu's help dialog plays the video; the main screen's help strip opens it to call support.
    @Test
    public void helpAndSupportOpenTheVideoAndTheDialler() throws Exception {
        MainActivity activity = MainActivityTest.launch("9876510002", true);
        select(activity, R.id.action_help_support);
        ShadowDialog.getLatestDialog().findViewById(R.id.lnr_view_demo_vid).performClick();
        Intent video = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/results?search_query=mivatix+app+demo", video.getDataString());

        activity.findViewById(R.id.lnr_help_support_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lnr_call_support).performClick();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9000000000", call.getDataString());
    }

    // The menu's help opens its dialog and no empty page over it.
    @Test
    public void helpOpensOnlyItsDialog() throws Exception {
        MainActivity activity = MainActivityTest.launch("9876510005", true);
        select(activity, R.id.action_help_support);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTourFromTheMenuGoesThroughItsFiveSteps() throws Exception {
        MainActivity activity = MainActivityTest.launch("9876510003", true, "9123410003");
        // As onCreate seeds it on a first launch, before the tour has ended once.
        PrefsUtil.putPrefString(activity, "is_first_launch", "is_first_launch");
        select(activity, R.id.action_app_tour);
        View button = activity.showcaseView.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button);
        // Four clicks move from the first step to the fifth; the fifth step has switched to the
        // list tab and its button reads end tour.
        for (int step = 0; step < 4; step++) {
            button.performClick();
            Backend.waitUntil(() -> true);
            assertEquals("is_first_launch", PrefsUtil.getPrefString(activity, "is_first_launch"));
        }
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.end_tour), ((android.widget.Button) button).getText().toString());
        button.performClick();
        // Lets up to one second of delayed main-looper work run, so the tour has time to close
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.showcaseView.isShowing());
        assertEquals(0, activity.mViewPager.getCurrentItem());
        // Only ending the tour stores "true", the value MainActivityTest.open sets to skip it.
        assertEquals("true", PrefsUtil.getPrefString(activity, "is_first_launch"));
    }

    @Test
    public void anUnverifiedEmailShowsThePopupThatResendsTheMail() {
        // Registered but never verified, so the main screen shows the verify-email popup.
        Backend.register("9876510004");
        PrefsUtil.putPrefString(Backend.context(), "is_first_launch", "true");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitUntil(() -> activity.popupDialog != null && activity.popupDialog.isShowing());
        assertEquals(activity.getString(R.string.pls_verify_email), activity.popupMessage.getText().toString());
        activity.popupView.findViewById(R.id.btn_kyc_resend_verification).performClick();
        // The resend goes to the address on the server record, and the toast names it.
        Backend.waitUntil(() -> "Verification mail sent to 9876510004@fleet.example".equals(ShadowToast.getTextOfLatestToast()));
        // The server counts each verification mail, so exactly one resend is recorded.
        assertEquals(1, Backend.server.user("9876510004").get("verify_mails"));
    }
}
