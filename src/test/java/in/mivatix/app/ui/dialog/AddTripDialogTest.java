/*
 * Tests the add-trip dialog inside MainActivity against a local backend. Before each test, a new
 * owner registers and its email is verified, and only then is the activity built. Helpers find a
 * tab fragment, open the dialog from that tab's add button, choose an autocomplete suggestion and
 * fill and submit the form. The cases cover trips added from the map tab and from the list tab,
 * the contact picker, the validation toasts, the Places-screen path for short city lists,
 * replacing a pick, and a second trip for the same driver closing the first.
 */
package in.mivatix.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.widget.AutocompleteActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.listeners.CitiesResponseListener;
import app.ui.home.MapFragment;
import app.ui.home.PackageListFragment;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddTripDialogTest {
    /**
     * Counts the owners created so far, so each test registers a phone number no other test has
     * used.
     */
    private static int users;
    private BackendServer server;
    private String owner;
    private MainActivity activity;

    @Before
    public void start() {
        server = Backend.start();
        // The 10 + users offset keeps the suffix at two digits, so the number has ten digits: the
        // first owner is 9876500610 and the second is 9876500611.
        owner = "98765006" + (10 + users++);
        Backend.register(owner);
        server.verifyEmail(owner);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test with an
     * AssertionError naming the type when no such tab is attached.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** Taps the tab's add button; the dialog's window is shown and focused as a device's window manager would. */
    private AddTripDialog open(Class<? extends Fragment> from) {
        tab(from).getView().findViewById(R.id.fab_add).performClick();
        Backend.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("add_trip_dialog") != null);
        AddTripDialog dialog = (AddTripDialog) activity.getSupportFragmentManager().findFragmentByTag("add_trip_dialog");
        // AutoCompleteTextView only opens its suggestion popup in a window that has focus, so
        // without these two calls pick would wait for a popup that never appears.
        dialog.getDialog().getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        dialog.getDialog().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // etTo gets its adapter once the cities reply has arrived, so a returned dialog is ready
        // for picking.
        Backend.waitUntil(() -> dialog.etTo.getAdapter() != null);
        return dialog;
    }

    /**
     * Typing a prefix opens the popup. Then row 0 is selected and completed, so the first
     * suggestion matching the prefix is chosen, as with "Pun" giving Pune.
     */
    private static void pick(AutoCompleteTextView field, String typed) {
        field.requestFocus();
        field.setText(typed);
        Backend.waitUntil(field::isPopupShowing);
        field.setListSelection(0);
        Backend.waitUntil(() -> true);
        field.performCompletion();
    }

    private static void submit(AddTripDialog dialog, String vehicle, String phone, String from, String to) {
        dialog.etVhNum.setText(vehicle);
        dialog.etMobile.setText(phone);
        // A null from leaves From and To untouched, so places chosen earlier with pick stay in the
        // dialog.
        if (from != null) {
            dialog.etFrom.setText(from);
            dialog.etTo.setText(to);
        }
        dialog.btnSubmit.performClick();
    }

    /**
     * Reads a nested map such as origin or destination from the owner's trips. In these tests
     * index 0 is the latest trip and index 1 the earlier one.
     */
    private Map<?, ?> trip(int newest, String field) {
        return (Map<?, ?>) server.trips(owner).get(newest).get(field);
    }

    @Test
    public void aTripAddedFromTheMapTabIsCreatedAndListed() {
        AddTripDialog dialog = open(MapFragment.class);
        // Before anything is typed, the From list holds all 22 cities, the same count as
        // Places.CITIES.
        assertEquals(22, dialog.etFrom.getAdapter().getCount());
        pick(dialog.etFrom, "Pun");
        pick(dialog.etTo, "Mumb");
        submit(dialog, "MH12AB1234", "9123406001", null, null);
        PackageListFragment list = tab(PackageListFragment.class);
        // The list tab shows the new trip first once its reply arrives, so the test waits on the
        // phone number of item 0.
        Backend.waitUntil(() -> list.adapter != null && "9123406001".equals(list.adapter.items.get(0).phoneNumber));

        // A dropdown pick stores the full label with its state; the coordinates are stored as a
        // [lat, lng] list, Mumbai's being 19.076, 72.8777.
        assertEquals("Pune, Maharashtra", trip(0, "origin").get("address"));
        assertEquals(Arrays.asList(19.076, 72.8777), trip(0, "destination").get("loc"));
        // No type was chosen in the dialog, yet the trip is stored as "Open Truck".
        assertEquals("Open Truck", server.trips(owner).get(0).get("vh_type"));
        assertEquals("Number added successfully.", ShadowToast.getTextOfLatestToast());
        TextView sent = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvPopupMessage);
        assertEquals("Permission SMS sent to 9123406001", sent.getText().toString());
        // Pressing Yes on the "SMS sent" popup leads on to the popup asking to get the driver's
        // permission.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        TextView ask = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvPopupMessage);
        assertEquals(activity.getString(R.string.pls_ask_driver_to_provide_permission), ask.getText().toString());
    }

    @Test
    public void aSecondTripForTheSameDriverFromTheListTabClosesThePreviousOne() {
        // Contact id 7 matches the id at the end of the picker's result URI below; its formatted
        // number "+91 91234 06002" ends up on the trip as 9123406002.
        Backend.addContact("7", "Driver Ramesh", "+91 91234 06002");
        AddTripDialog first = open(PackageListFragment.class);
        // Without READ_CONTACTS the first tap only requests the permission; the second tap, after
        // the grant, starts the ACTION_PICK picker.
        first.btnSelectNum.performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        first.btnSelectNum.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        // The phone field is passed as the contact pick filled it, so the trip's number comes from
        // the picker.
        submit(first, "MH12AB1234", first.etMobile.getText().toString(), "Nagpur", "Delhi");
        Backend.waitUntil(() -> server.trips(owner).size() == 1);
        assertEquals("9123406002", server.trips(owner).get(0).get("phone_number"));

        // A second trip for driver 9123406002 shows a confirmation dialog, and pressing its tvYes
        // creates the new trip and marks the earlier one "completed".
        submit(open(PackageListFragment.class), "MH14CD5678", "9123406002", "Delhi", "Jaipur");
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvYes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Backend.waitUntil(() -> server.trips(owner).size() == 2);
        assertEquals("MH14CD5678", server.trips(owner).get(0).get("truck_number"));
        // Delhi's origin coordinates come back as 28.6139, 77.209.
        assertEquals(Arrays.asList(28.6139, 77.209), trip(0, "origin").get("loc"));
        assertEquals("completed", server.trips(owner).get(1).get("status"));
    }

    @Test
    public void submitRefusesAnIncompleteFormWithTheAppsMessages() {
        AddTripDialog dialog = open(MapFragment.class);
        // Each row lists vehicle, phone, from, to and the toast the app must show. "91234-0600"
        // has ten characters, unlike "91234", and gets a different message.
        String[][] cases = {{"MH12AB1234", "", "Pune", "Mumbai", "Please fill in all the fields."},
                {"", "9123406003", "Pune", "Mumbai", "Please fill in all the fields."},
                {"MH12AB1234", "91234", "Pune", "Mumbai", "Please enter a 10 digit mobile number."},
                {"MH12AB1234", "9123406003", "", "Mumbai", "Please enter the origin."},
                {"MH12AB1234", "9123406003", "Pune", "", "Please enter the destination."},
                {"MH12AB1234", "91234-0600", "Pune", "Mumbai", "invalid mobile number"}};
        for (String[] c : cases) {
            // Clears the places kept in tripData so a case does not carry over a place chosen in
            // the one before.
            dialog.tripData.origin.address = "";
            dialog.tripData.destination.address = "";
            submit(dialog, c[0], c[1], c[2], c[3]);
            Backend.waitUntil(() -> c[4].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(server.trips(owner).isEmpty());
    }

    @Test // With 10 cities or fewer, From and To open the Places screen
    public void aShortCityListPicksFromAndToOnThePlacesScreen() throws Exception {
        AddTripDialog dialog = open(MapFragment.class);
        // An empty city reply is delivered straight to the listener, giving the dialog a list
        // shorter than 11 entries.
        new CitiesResponseListener(dialog, new ArrayList<>()).onSuccess(new JSONObject("{data: []}"));
        String[][] places = {{"Pune", "18.52,73.85"}, {"Mumbai", "19.07,72.87"}};
        AutoCompleteTextView[] fields = {dialog.etFrom, dialog.etTo};
        for (int i = 0; i < 2; i++) {
            // Focusing the field starts the Places screen for a result; that screen's result is
            // then passed back to the main activity as the real flow would.
            fields[i].requestFocus();
            Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
            AutocompleteActivity screen = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
            screen.nameField.setText(places[i][0]);
            screen.coordinatesField.setText(places[i][1]);
            screen.confirmButton.performClick();
            shadowOf(activity).receiveResult(search, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        submit(dialog, "MH12AB1234", "9123406004", null, null);
        Backend.waitUntil(() -> !server.trips(owner).isEmpty());
        // A place chosen this way keeps the name as given ("Pune") with no state added, and its
        // coordinates as typed (19.07, 72.87).
        assertEquals("Pune", trip(0, "origin").get("address"));
        assertEquals(Arrays.asList(19.07, 72.87), trip(0, "destination").get("loc"));
    }

    @Test // Picking From and To again replaces the first picks
    public void aSecondPickReplacesTheFirstPlace() {
        AddTripDialog dialog = open(MapFragment.class);
        // Each field is picked twice, and the second pick wins: origin ends at Mumbai (19.076,
        // 72.8777) and destination at Jaipur (26.9124, 75.7873).
        pick(dialog.etFrom, "Pun");
        pick(dialog.etFrom, "Mumb");
        pick(dialog.etTo, "Del");
        pick(dialog.etTo, "Jaip");
        submit(dialog, "MH12AB1234", "9123406005", null, null);
        Backend.waitUntil(() -> !server.trips(owner).isEmpty());
        assertEquals(Arrays.asList(19.076, 72.8777), trip(0, "origin").get("loc"));
        assertEquals(Arrays.asList(26.9124, 75.7873), trip(0, "destination").get("loc"));
    }

    @Test // A city without a label in the reply leaves the other cities to pick
    public void aCityWithoutALabelLeavesTheOthersToPick() throws Exception {
        AddTripDialog dialog = open(MapFragment.class);
        // The first entry has coordinates but no label, and the 11 labelled towns push the list
        // past 10 so the dropdown is used. Town 3 has lat 20.0 + 3 = 23.0 and lon 78.0, so the
        // origin becomes [23.0, 78.0].
        JSONArray cities = new JSONArray().put(new JSONObject("{lat: 20.0, lon: 78.0}"));
        for (int i = 0; i < 11; i++) {
            cities.put(new JSONObject().put("label", "Town " + i).put("lat", 20.0 + i).put("lon", 78.0));
        }
        new CitiesResponseListener(dialog, new ArrayList<>()).onSuccess(new JSONObject().put("data", cities));
        pick(dialog.etFrom, "Town 3");
        assertEquals("Town 3", dialog.etFrom.getText().toString());
        assertEquals(Arrays.asList(23.0, 78.0), dialog.tripData.origin.coordinates);
    }
}
