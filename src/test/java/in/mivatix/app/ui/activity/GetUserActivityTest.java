/*
 * Tests the sign-up wizard shown to a signed-in phone number. wizard() builds the activity and
 * waits for its loading dialog to close before a test drives it. The first test fills the fields
 * one at a time and checks that nothing reaches the server until every field is valid. The second
 * test checks that changing the number signs the user out. The third test checks that a number
 * already registered skips the wizard and only copies the server's record into prefs and the
 * Firebase profile.
 */
package in.mivatix.app.ui.activity;

import static in.mivatix.app.ui.activity.SignInFlowTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.remote.AppUtils;
import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GetUserActivityTest {
    private BackendServer server;

    @Before
    public void start() {
        server = Backend.start();
        // The dialog field is static, so this clears the one left over from an earlier test before
        // a new activity shows its own.
        AppUtils.loadingDialog = null;
    }

    private GetUserActivity wizard() {
        GetUserActivity activity = Robolectric.buildActivity(GetUserActivity.class).setup().get();
        // Waits until the loading dialog the activity showed is hidden again, so any later clicks
        // act on a settled screen.
        Backend.waitUntil(() -> !AppUtils.loadingDialog.isShowing());
        return activity;
    }

    @Test
    public void theWizardRefusesMissingDetailsThenRegistersTheUser() {
        Backend.signIn("9876500301");
        GetUserActivity activity = wizard();
        ((TextView) activity.findViewById(R.id.et_name)).setText("Ravi");
        activity.nextButton.performClick();
        // With only a name filled in, the first check that fails is the email field, and its error
        // is set on the input layout.
        assertEquals("Enter valid email", ((TextInputLayout) activity.findViewById(R.id.edit_email)).getError().toString());

        ((TextView) activity.findViewById(R.id.et_email)).setText("ravi@fleet.example");
        // Now the email passes, but the step is still refused with a toast; the company field is
        // empty at this point.
        activity.nextButton.performClick();
        assertEquals("Please enter name first", ShadowToast.getTextOfLatestToast());
        // While any field is refused, no user record is created on the server.
        assertNull(server.user("9876500301"));

        ((TextView) activity.findViewById(R.id.et_company_name)).setText("Ravi Roadways");
        activity.nextButton.performClick();
        // Finishing is the sign that registration completed; the asserts below read what it
        // stored.
        Backend.waitUntil(activity::isFinishing);
        assertEquals("Ravi Roadways", server.user("9876500301").get("company"));
        // The client id is stored in prefs as a string, so the server's value is compared through
        // String.valueOf.
        assertEquals(String.valueOf(server.user("9876500301").get("client_id")), PrefsUtil.getPrefStringOrNull(activity, "client_id"));
        assertEquals("Ravi", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        open(activity, MainActivity.class);
    }

    // Change mobile number
    @Test
    public void changingTheMobileNumberSignsOutToTheSignInScreen() {
        Backend.signIn("9876500302");
        GetUserActivity activity = wizard();
        // The phone field is on the wizard's second page.
        activity.viewPager.setCurrentItem(1);
        // Shows the signed-in number with the +91 prefix.
        assertEquals("+919876500302", ((TextView) activity.findViewById(R.id.et_phone)).getText().toString());
        activity.findViewById(R.id.btn_change_mobile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        open(activity, LoginIntoFirebaseActivity.class);
    }

    // A registered user is recognised and skips the wizard
    @Test
    public void aKnownUserGoesStraightToTheMainScreen() {
        // register, unlike signIn, creates the server record first, so the wizard finds a known
        // user.
        Backend.register("9876500303");

        GetUserActivity activity = wizard();
        assertTrue(activity.isFinishing());
        assertEquals(String.valueOf(server.user("9876500303").get("client_id")), PrefsUtil.getPrefStringOrNull(activity, "client_id"));
        // The email was never verified here, so the stored flag reads "false".
        assertEquals("false", PrefsUtil.getPrefStringOrNull(activity, "verified"));
        // The display name is copied from the server record, not typed by the user.
        assertEquals("Owner 9876500303", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        open(activity, MainActivity.class);
    }
}
