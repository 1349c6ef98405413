/*
 * Robolectric tests of the pages opened from the main screen's menu: refer and earn with its share
 * and SMS flows, settings with its preferences, theme and tour, the profile form, and the About,
 * FAQ and privacy pages. Pages are reached through MainMenuTest.page on an activity from
 * MainActivityTest.launch, or by building FragmentActivity with a "fragment" extra. Server-side
 * effects are read back from Backend.server, and started activities from Robolectric's shadows.
 * Helpers such as click and shows walk the settings list and the view tree.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import app.remote.AppPreferences;
import app.remote.AppUtils;
import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.activity.MainActivityTest;
import in.mivatix.app.ui.activity.MainMenuTest;

/** The pages that the main screen's menu opens in FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {
    @Before
    public void start() {
        Backend.start();
        // Static fields outlive a single test in the same JVM, so the shared AppPreferences
        // instance is cleared before each test.
        AppPreferences.instance = null;
    }

    /** Opens Refer and earn from the menu and waits for the short link. */
    private static BundleDebugActivity refer(String owner) throws Exception {
        BundleDebugActivity refer = MainMenuTest.page(MainActivityTest.launch(owner, true), R.id.action_refer);
        // The page fills referUrl asynchronously; callers get it already set.
        Backend.waitUntil(() -> refer.referUrl != null);
        return refer;
    }

    @Test
    public void theReferScreenSharesTheShortLink() throws Exception {
        BundleDebugActivity refer = refer("9876530001");
        Map<String, Object> user = Backend.server.user("9876530001");
        assertEquals("9876530001", refer.referCodeText.getText().toString());
        // The expected link is built from the test server's port and the owner's client_id, while
        // the server's own refer_url must contain the owner's number.
        assertEquals("http://127.0.0.1:" + Backend.server.port() + "/r/c" + user.get("client_id"), refer.referUrl);
        assertTrue((String) user.get("refer_url"), ((String) user.get("refer_url")).contains("9876530001"));

        // A messaging app on the phone takes the share.
        shadowOf(refer.context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"),
                ShadowResolveInfo.newResolveInfo("Chat", "com.example.chat", "Share"));
        refer.shareButton.performClick();
        // The share's intent is read from the activity's queue of started intents; its text must
        // end with the link.
        Intent shared = shadowOf(refer.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" App - " + refer.referUrl));
    }

    // A refer request that fails closes its loading dialog.
    @Test
    public void aFailedReferRequestClosesItsLoadingDialog() throws Exception {
        MainActivity main = MainActivityTest.launch("9876530004", true);
        // Points the app at loopback port 1, where the test server is not listening, so the refer
        // request fails.
        PrefsUtil.putPrefString(main, "server_url", "http://127.0.0.1:1");
        MainMenuTest.page(main, R.id.action_refer);
        // The test passes only if this wait ends, that is once the shared loading dialog is no
        // longer showing.
        Backend.waitUntil(() -> !AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void theSmsShareNeedsTenDigitsAndSendsTheLink() throws Exception {
        BundleDebugActivity refer = refer("9876530002");
        refer.smsShareButton.performClick();
        Backend.waitUntil(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText mobile = dialog.findViewById(R.id.edit_mobile);
        // Five digits: the app refuses before any request, with the ten-digit toast.
        mobile.setText("98765");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(refer.getString(R.string.pls_enter_10_digit_mobile), ShadowToast.getTextOfLatestToast());

        // Ten characters pass the app's check; the server's refusal is shown and the dialog stays.
        mobile.setText("91234-3000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal's text is the toast itself, so the wait polls for it.
        Backend.waitUntil(() -> "False".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        mobile.setText("9123430002");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid number closes the dialog and records one SMS whose number and link the test
        // checks.
        Backend.waitUntil(() -> !dialog.isShowing());
        assertEquals(refer.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // Picks this owner's record from all referral SMS the server holds; get() throws if none
        // was stored.
        Map<String, Object> sms = Backend.server.referralSms().stream()
                .filter(m -> "9876530002".equals(m.get("user"))).findFirst().get();
        assertEquals("9123430002", sms.get("mobile"));
        assertEquals(refer.referUrl, sms.get("refer_short_url"));
    }

    // A picked contact without a phone row leaves the number to type
    @Test
    public void aContactWithoutAPhoneRowLeavesTheNumberToType() throws Exception {
        // Contact id 8 with no phone number; the result URI below points at the same id.
        Backend.addContact("8", "Friend Suresh", null);
        BundleDebugActivity refer = refer("9876530003");
        refer.smsShareButton.performClick();
        Backend.waitUntil(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The permission is granted before the tap, and the tap is then expected to start an
        // activity for a result, the contact picker.
        shadowOf(refer.getActivity().getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        dialog.findViewById(R.id.btnSelectNumber).performClick();
        Intent picker = shadowOf(refer.getActivity()).getNextStartedActivityForResult().intent;
        // Feeds the picker a successful result for that contact; the number field stays empty and
        // the dialog open.
        shadowOf(refer.getActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/8")));
        assertTrue(dialog.isShowing());
        assertEquals("", ((EditText) dialog.findViewById(R.id.edit_mobile)).getText().toString());
    }

    /** Clicks the preference's row in the settings list under the Settings page. */
    private static void click(SettingsFragment page, int keyId) {
        // The Settings page holds the preference list as another fragment in prefsContainer.
        SettingsFragment2 settings = (SettingsFragment2) page.getActivity().getSupportFragmentManager().findFragmentById(R.id.prefsContainer);
        RecyclerView list = settings.getListView();
        // The adapter maps a preference key to its row; a key not in the list gives
        // RecyclerView.NO_POSITION, and no holder is found for it.
        int row = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(page.getString(keyId));
        list.scrollToPosition(row);
        // Off-screen rows have no holder until the scroll has been laid out, hence the wait before
        // the click.
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void settingsShowThePhoneAndStoreAutoTripEnd() throws Exception {
        SettingsFragment page = MainMenuTest.page(MainActivityTest.launch("9876540001", true), R.id.action_settings);
        // The user name row shows the number with the +91 prefix.
        assertEquals("+919876540001", page.usernameView.getText().toString());
        CheckBoxPreference autoEnd = ((SettingsFragment2) page.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.prefsContainer)).findPreference(page.getString(R.string.pref_key_auto_trip_end));
        // Each click flips the checkbox; the server's flag and the stored "auto_trip_end" string
        // follow it, first to true and then back to false.
        click(page, R.string.pref_key_auto_trip_end);
        Backend.waitUntil(() -> autoEnd.isChecked());
        assertEquals(true, Backend.server.user("9876540001").get("auto_trip_end"));
        assertEquals("true", PrefsUtil.getPrefString(page.getContext(), "auto_trip_end"));
        click(page, R.string.pref_key_auto_trip_end);
        Backend.waitUntil(() -> !autoEnd.isChecked());
        assertEquals(false, Backend.server.user("9876540001").get("auto_trip_end"));
        assertEquals("false", PrefsUtil.getPrefString(page.getContext(), "auto_trip_end"));

        click(page, R.string.pref_key_about_us);
        // The About row starts an activity whose "fragment" extra is "about".
        assertEquals("about", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("fragment"));
    }

    // After a rotation the settings page holds one settings list.
    @Test
    public void aRotatedSettingsPageShowsOneList() {
        Backend.signIn("9876540003");
        Intent settings = new Intent(Backend.context(), FragmentActivity.class).putExtra("fragment", "settings");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class, settings).setup();
        // recreate rebuilds the activity as a rotation would; the container must then hold one
        // child, not a list added again on top of the restored one.
        controller.recreate();
        Backend.waitUntil(() -> true);
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.prefsContainer)).getChildCount());
    }

    // A theme stored under the theme preference's key is applied when the screen starts again.
    @Test
    public void aChangedThemeIsAppliedOnTheNextStart() {
        Backend.signIn("9876540002");
        Intent intent = new Intent(Backend.context(), FragmentActivity.class).putExtra("fragment", "settings");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        // The starting theme is the light pink style.
        assertEquals(R.style.AppTheme_Light_Pink, controller.get().currentTheme);
        controller.pause().stop();
        // commit writes synchronously, so the value is stored before the restart reads it;
        // "dark;green" is expected to select the dark green style.
        PreferenceManager.getDefaultSharedPreferences(Backend.context()).edit()
                .putString(Backend.context().getString(R.string.pref_app_theme_key), "dark;green").commit();
        // On restart the activity finishes and starts itself again with the same "settings" extra.
        controller.restart();
        assertTrue(controller.get().isFinishing());
        Intent again = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("settings", again.getStringExtra("fragment"));

        FragmentActivity restarted = Robolectric.buildActivity(FragmentActivity.class, again).setup().get();
        assertEquals(R.style.AppTheme_Dark_Green, restarted.currentTheme);
        TypedValue primary = new TypedValue();
        // Resolving colorPrimary from the new activity's theme checks that the style really
        // applied, not just that the field changed.
        restarted.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(restarted.getColor(R.color.green_primary), primary.data);
    }

    // Settings' tour preference restarts the main screen with the tour; with no trips it shows the placeholders.
    @Test
    public void theSettingsTourShowsPlaceholdersWithoutTrips() throws Exception {
        SettingsFragment page = MainMenuTest.page(MainActivityTest.launch("9876540003", true), R.id.action_settings);
        // The tour row finishes the settings activity; the main screen is then built from the
        // intent it started.
        click(page, R.string.pref_key_app_tour);
        assertTrue(page.getActivity().isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        Backend.waitUntil(() -> activity.viewModel.summaries.getValue() != null);
        // Each click advances the showcase: after two clicks the bottom placeholder shows, after
        // four it is hidden and the list placeholder shows, and after five both are hidden.
        View button = activity.showcaseView.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button);
        button.performClick();
        button.performClick();
        assertEquals(View.VISIBLE, activity.dummyScreenBottom.getVisibility());
        button.performClick();
        button.performClick();
        assertEquals(View.GONE, activity.dummyScreenBottom.getVisibility());
        assertEquals(View.VISIBLE, activity.dummyScreenList.getVisibility());
        button.performClick();
        assertEquals(View.GONE, activity.dummyScreenList.getVisibility());
    }

    @Test
    public void aValidEmailUpdatesTheProfileOnce() throws Exception {
        MainActivity main = MainActivityTest.launch("9876550001", true);
        UpdateProfileFragment form = MainMenuTest.page(main, R.id.action_update_profile);
        assertEquals("9876550001", form.phoneEditText.getText().toString());
        // The first address is refused with the email field's error; the second, the same address
        // with a domain suffix, is accepted.
        form.emailEditText.setText("sunil@fleet");
        form.companyEditText.setText("Sunil Transport");
        form.submitButton.performClick();
        assertEquals("Enter valid email", form.emailLayout.getError().toString());

        form.emailEditText.setText("sunil@fleet.example");
        form.submitButton.performClick();
        // A valid submit starts MainActivity, stores "is_profile_updated" and sends email and
        // company to the server.
        assertEquals(MainActivity.class.getName(), Backend.nextStarted(form.getActivity()).getComponent().getClassName());
        assertEquals("true", PrefsUtil.getPrefString(main, "is_profile_updated"));
        assertEquals("sunil@fleet.example", Backend.server.user("9876550001").get("email"));
        assertEquals("Sunil Transport", Backend.server.user("9876550001").get("company"));

        // Once the profile is marked updated, the menu item shows a toast and starts nothing.
        MainMenuTest.select(main, R.id.action_update_profile);
        assertEquals("Profile is already updated.\nPlease contact support to make any changes.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Whether the view or one of its children shows the text. */
    private static boolean shows(View view, String text) {
        // Depth-first search: a TextView, which includes buttons and edit texts, matches on exact
        // text; found ends the loop at the first hit, and a view that is neither a TextView nor a
        // ViewGroup gives false.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text);
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** Taps the About list's row and returns what it started. */
    private static Intent tap(AboutFragment about, int position) {
        // getChildAt takes a visible-child index, which equals the adapter position only while the
        // list is not scrolled; the returned intent is null when the tap started nothing.
        about.listView.performItemClick(about.listView.getChildAt(position), position, position);
        return shadowOf(about.getActivity()).getNextStartedActivity();
    }

    @Test
    public void aboutFaqAndPrivacyPagesOpenWithTheirContent() throws Exception {
        MainActivity main = MainActivityTest.launch("9876560001", true);
        AboutFragment about = MainMenuTest.page(main, R.id.action_about);
        assertTrue(shows(about.getView(), "Privacy policy"));
        // Row 1 is the privacy policy, opened in a web view page; rows 2, 3 and 4 give the support
        // mail, the homepage URL and the store listing.
        Intent privacy = tap(about, 1);
        assertEquals("webView", privacy.getStringExtra("fragment"));
        WebViewFragment web = (WebViewFragment) Robolectric.buildActivity(FragmentActivity.class, privacy).setup().get().currentFragment;
        assertEquals(about.getString(R.string.privacy_url), shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(about.getString(R.string.homepage_url), tap(about, 3).getStringExtra("url"));
        // The mail row's started intent wraps the SENDTO intent in its EXTRA_INTENT extra.
        Intent mail = tap(about, 2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + about.getString(R.string.support_email), mail.getDataString());
        Intent store = tap(about, 4);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.fleetapp", store.getDataString());

        FaqFragment faq = MainMenuTest.page(main, R.id.action_faq);
        assertTrue(shows(faq.getView(), faq.getString(R.string.faq_content)));
        // The privacy page is opened directly by its "fragment" extra, not through the menu.
        Intent open = new Intent(main, FragmentActivity.class).putExtra("fragment", "privacy");
        PrivacyFragment policy = (PrivacyFragment) Robolectric.buildActivity(FragmentActivity.class, open).setup().get().currentFragment;
        assertTrue(shows(policy.getView(), policy.getString(R.string.privacy_content)));
    }
}
