package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Before
    public void start() {
        Backend.start();
    }

    private static List<Map<String, Object>> referralsBy(String phone) {
        // Only the referrals posted for the new user's phone are kept.
        return Backend.server.referrals().stream().filter(r -> phone.equals(r.get("phone_number"))).collect(Collectors.toList());
    }

    // Opened from a friend's refer link (as the refer screen builds them), the main screen
    // submits the referral.
    @Test
    public void aStartFromAReferLinkSubmitsTheReferral() throws Exception {
        MainActivityTest.owner("9876511011", true);
        // "true" marks the first-launch tour as done, so the tour does not start.
        PrefsUtil.putPrefString(Backend.context(), "is_first_launch", "true");
        // The explicit class makes the intent start MainActivity while it still carries the VIEW
        // action and the link. The referrer is taken from the "u" parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/r/?u=9876511099"))
                .setClass(Backend.context(), MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, link).setup();
        // The referral is posted asynchronously. The wait ends at exactly one referral.
        Backend.waitUntil(() -> referralsBy("9876511011").size() == 1);
        Map<String, Object> referral = referralsBy("9876511011").get(0);
        assertEquals("9876511099", referral.get("referrer"));
        // The full link is stored, not only the referrer.
        assertEquals("https://links.example/r/?u=9876511099", referral.get("refer_url"));
    }

    // A plain start posts no referral; the update check in onResume (no store here, so no
    // update) starts nothing and the screen's menu still works.
    @Test
    public void aPlainStartPostsNoReferralAndTheUpdateCheckLetsTheScreenWork() throws Exception {
        MainActivityTest.owner("9876511012", true);
        // Set up to resumed, and back only when every request it sent has been answered.
        MainActivity activity = MainActivityTest.open(0);
        assertTrue(referralsBy("9876511012").isEmpty());
        // Nothing was started, so the update check launched no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The menu item opens FragmentActivity with fragment=recharge.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.action_recharge));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("recharge", next.getStringExtra("fragment"));
    }
}
