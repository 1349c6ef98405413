/*
 * Robolectric tests of the wallet pages opened from the main menu: recharge with its amount checks
 * and checkout outcomes, payment history with its list, timeline lines and stored rows, and the
 * consumption report picked with a date range. Before each test a new owner is registered, its
 * email verified and MainActivity built, and the first balance fetch is awaited. Payments are made
 * either through the deposit page or directly with the pay helper's two requests. Results are read
 * back from the server, the menu title, the shown rows and the app's database.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.razorpay.Checkout;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.remote.ApiClient;
import app.remote.PrefsUtil;
import in.mivatix.app.Backend;
import in.mivatix.app.R;
import in.mivatix.app.Reply;
import in.mivatix.app.database.AppDatabase;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.activity.MainActivity;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Static, so it keeps counting across the tests of this class: the first owner ends in 10, the
     * next in 11, and each test gets its own account.
     */
    private static int next = 10;
    private BackendServer server;
    private ApiClient client;
    private String owner;
    private MainActivity main;

    /** A registered owner (sign-up credit ₹50) on the main screen, its balance fetched. */
    @Before
    public void signedInMainScreen() throws Exception {
        server = Backend.start();
        owner = "98765009" + next++;
        client = Backend.register(owner);
        server.verifyEmail(owner);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu's balance title is read by the tests, so setup waits for the first balance.
        Backend.waitUntil(() -> main.viewModel.balance.getValue() != null);
    }

    private FragmentActivity openFromMenu(int id) {
        // The menu item starts FragmentActivity; the started intent is then built into a real
        // activity so its page can be driven.
        main.onOptionsItemSelected(main.menu.findItem(id));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    private String balanceTitle() {
        return main.menu.findItem(R.id.action_bal).getTitle().toString();
    }

    private static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand the matching dialog out; the wait ends on the
        // latest showing dialog that contains the view id.
        Dialog[] found = new Dialog[1];
        Backend.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (found[0] = d).findViewById(id) != null;
        });
        return found[0];
    }

    private static DepositFragment deposit(FragmentActivity activity) {
        return (DepositFragment) activity.currentFragment;
    }

    // The amount is checked, an order is made, the unpaid checkout ends in the failure dialog.
    @Test
    public void rechargeRefusesBadAmountsAndAnUnpaidCheckoutFails() {
        // The sign-up credit of 50 shows in the menu title and on the page.
        assertEquals("Recharge : ₹ 50", balanceTitle());
        FragmentActivity activity = openFromMenu(R.id.action_recharge);
        assertEquals("Recharge", activity.getTitle().toString());
        DepositFragment wallet = deposit(activity);
        assertEquals("50", wallet.currentBalance.getText().toString());
        String refused = activity.getString(R.string.min_u20b9100_max_u20b950000);
        // 98 and 50001 are refused with the range message, while 50000 goes through below and 99
        // in another test, so the limits lie between.
        for (String amount : new String[] {"98", "50001"}) {
            wallet.amountInput.setText(amount);
            wallet.submitButton.performClick();
            assertEquals(refused, wallet.amountInput.getError().toString());
        }
        // An empty amount gets its own error.
        wallet.amountInput.setText("");
        wallet.submitButton.performClick();
        assertEquals(activity.getString(R.string.pls_enter_amount_first), wallet.amountInput.getError().toString());

        // The labels add to the amount: 199 + 499 = 698.
        wallet.add199Label.performClick();
        wallet.add499Label.performClick();
        assertEquals("698", wallet.amountInput.getText().toString());
        wallet.amountInput.setText("50000");
        wallet.submitButton.performClick();
        // The checkout is left unpaid, so the failure dialog with the okay button is awaited.
        dialogWith(R.id.btn_okay);
        List<Map<String, Object>> payments = server.payments(owner);
        assertEquals(1, payments.size());
        assertEquals(false, payments.get(0).get("is_paid"));
        // The order's payment_id is stored as "request_id"; the unpaid order leaves the balance
        // and the menu title at 50.
        assertEquals(payments.get(0).get("payment_id"),
                PrefsUtil.getPrefString(activity, "request_id"));
        assertEquals(50000, payments.get(0).get("amount"));
        assertEquals(50, server.user(owner).get("balance"));
        assertEquals("Recharge : ₹ 50", balanceTitle());
    }

    // A checkout that pays shows the success dialog and the menu shows the raised balance.
    @Test
    public void aPaidCheckoutShowsSuccessAndRaisesTheBalance() {
        FragmentActivity activity = openFromMenu(R.id.action_bal);
        DepositFragment wallet = deposit(activity);
        wallet.add99Label.performClick();
        assertEquals("99", wallet.amountInput.getText().toString());
        // Makes the checkout pay; the balance rises from 50 to 149 and the payment is marked paid.
        Checkout.payNextWith("pay_Wallet99");
        wallet.submitButton.performClick();
        dialogWith(R.id.btn_go_back).findViewById(R.id.btn_go_back).performClick();
        // Go back on the success dialog finishes the deposit activity.
        assertTrue(activity.isFinishing());
        assertEquals(149, server.user(owner).get("balance"));
        assertEquals(true, server.payments(owner).get(0).get("is_paid"));

        // The menu title follows after the fab's refresh, so the wait polls until it shows 149.
        main.findViewById(R.id.fab_refresh).performClick();
        Backend.waitUntil(() -> "Recharge : ₹ 149".equals(balanceTitle()));
    }

    // The replacement's payments are listed as SUCCESS / FAILED rows and stored.
    @Test
    public void paymentHistoryListsPaidAndFailedPayments() throws Exception {
        // The "dummy" response leaves the second payment unpaid, which is listed as FAILED.
        pay(300, "pay_Hist300");
        pay(150, "dummy");
        FragmentActivity activity = openFromMenu(R.id.action_deposit_history);
        assertEquals("Deposit history", activity.getTitle().toString());
        PaymentHistoryFragment history = (PaymentHistoryFragment) activity.currentFragment;
        RecyclerView list = history.paymentList;
        Backend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("₹300", text(list, 0, R.id.tv_package_amt));
        assertEquals("SUCCESS", text(list, 0, R.id.pay_tag));
        assertEquals("₹150", text(list, 1, R.id.tv_package_amt));
        assertEquals("FAILED", text(list, 1, R.id.pay_tag));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        android.database.Cursor rows = AppDatabase.getDatabase(activity).query(
                "SELECT group_concat(amount || ':' || is_paid) FROM (SELECT * FROM PaymentHistory ORDER BY amount DESC)", null);
        assertTrue(rows.moveToFirst());
        assertEquals("300:1,150:0", rows.getString(0));
    }

    // Rows reused while scrolling keep their timeline: only the first has no line above, the
    // last none below.
    @Test
    public void scrolledPaymentRowsKeepTheirTimelineLines() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Twelve payments of 101 to 112.
            pay(100 + i, "pay_Scroll" + i);
        }
        RecyclerView list = ((PaymentHistoryFragment) openFromMenu(R.id.action_deposit_history).currentFragment).paymentList;
        Backend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0);
        for (int step = 0; step < 24; step++) {
            // Twelve steps of 100 pixels down, then twelve up, so holders are recycled in both
            // directions and every visible row is checked after each step.
            list.scrollBy(0, step < 12 ? 100 : -100);
            Backend.waitUntil(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int position = list.getChildAdapterPosition(row);
                // Position 0 hides its upper line; position 11, the last, hides its lower line and
                // drops its separator.
                assertEquals(position == 0 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.line_up).getVisibility());
                assertEquals(position == 11 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.line_down).getVisibility());
                assertEquals(position == 11 ? View.GONE : View.VISIBLE, row.findViewById(R.id.separator).getVisibility());
            }
        }
    }

    // With no payments the empty state shows instead of the list.
    @Test
    public void anEmptyHistoryShowsTheEmptyState() {
        // The balance history item opens the same payment history page, here with no payments.
        FragmentActivity activity = openFromMenu(R.id.action_bal_history);
        View empty = activity.findViewById(R.id.empty_state);
        Backend.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((PaymentHistoryFragment) activity.currentFragment).paymentList.getVisibility());
    }

    private void pay(int amount, String response) throws Exception {
        Reply order = new Reply();
        // The first request creates an order; its order_id then goes as request_id to the checkout
        // request with the given response. Both replies are awaited, so the payment is stored on
        // return.
        client.sendRequest(new JSONObject().put("amount", String.valueOf(amount)),
                "https://dashboard.example/api/b/razor_get_order_id/", order);
        Reply paid = new Reply();
        client.sendRequest(new JSONObject().put("request_id", order.await().getString("order_id")).put("response", response),
                "https://dashboard.service.example/api/b/razor_checkout/", paid);
        paid.await();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the row has no holder, so callers wait for it first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // The picked range goes to the replacement, which writes the xlsx the app then opens.
    @Test
    public void consumptionReportForThePickedRangeOpensTheXlsx() throws Exception {
        // A trip made today, whose id and plate the report must list.
        Backend.createTrip(client, "9123400950", "MH12CR0950", "Truck");
        FragmentActivity activity = openFromMenu(R.id.action_recharge);
        DepositFragment wallet = deposit(activity);
        wallet.consumptionReportLink.performClick();
        Backend.waitUntil(() -> picker(activity) != null);
        MaterialDatePicker<?> picker = picker(activity);
        long today = MaterialDatePicker.todayInUtcMilliseconds();
        // Tapping the same day twice makes a one-day range, start and end both today.
        pickDay(picker.getDialog().getWindow().getDecorView(), today);
        pickDay(picker.getDialog().getWindow().getDecorView(), today);
        picker.getDialog().findViewById(R.id.confirm_button).performClick();

        Intent opened = Backend.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        String path = opened.getData().getPath();
        // The opened URI points at the server's media path; its name is stripped of "/media/" to
        // download the file.
        assertTrue(path, path.startsWith("/media/consumption_" + owner) && path.endsWith(".xlsx"));
        assertEquals(activity.getString(R.string.open_with_browser_to_download_report), ShadowToast.getTextOfLatestToast());
        String sheet = sheet(server.media(path.substring("/media/".length())));
        String tripId = (String) server.trips(owner).get(0).get("trip_id");
        assertTrue(sheet, sheet.contains(tripId) && sheet.contains("MH12CR0950"));
    }

    // A range in another year is sent in its own year, so today's trip is left out.
    @Test
    public void aConsumptionReportForLastYearLeavesOutTodaysTrip() throws Exception {
        Backend.createTrip(client, "9123400951", "MH12CR0951", "Truck");
        FragmentActivity activity = openFromMenu(R.id.action_recharge);
        deposit(activity).consumptionReportLink.performClick();
        Backend.waitUntil(() -> picker(activity) != null);
        MaterialDatePicker<?> picker = picker(activity);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((RecyclerView) picker.getDialog().findViewById(R.id.mtrl_calendar_months)).scrollToPosition((lastYear - 1900) * 12);
        Backend.waitUntil(() -> true);
        // Date.UTC takes the year minus 1900 and a zero-based month, so these are the UTC
        // midnights of the 5th and 6th of January last year.
        pickDay(picker.getDialog().getWindow().getDecorView(), Date.UTC(lastYear - 1900, 0, 5, 0, 0, 0));
        pickDay(picker.getDialog().getWindow().getDecorView(), Date.UTC(lastYear - 1900, 0, 6, 0, 0, 0));
        picker.getDialog().findViewById(R.id.confirm_button).performClick();

        String path = Backend.nextStarted(activity).getData().getPath();
        String sheet = sheet(server.media(path.substring("/media/".length())));
        assertFalse(sheet, sheet.contains("MH12CR0951"));
    }

    private static MaterialDatePicker<?> picker(FragmentActivity activity) {
        // Returns the first date picker whose dialog exists, or null while none is showing.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaterialDatePicker && ((MaterialDatePicker<?>) f).getDialog() != null) {
                return (MaterialDatePicker<?>) f;
            }
        }
        return null;
    }

    /** Taps the day cell for the given UTC midnight in the picker's month grids. */
    private static void pickDay(View view, long day) {
        // Walks the tree depth first; in each GridView the adapter's items are compared as Long
        // UTC milliseconds with the day.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            Adapter adapter = grid.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (Long.valueOf(day).equals(adapter.getItem(i))) {
                    // return ends the search in this grid only; the walk still visits the
                    // remaining grids.
                    grid.performItemClick(grid.getChildAt(i), i, adapter.getItemId(i));
                    return;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickDay(((ViewGroup) view).getChildAt(i), day);
            }
        }
    }

    private static String sheet(byte[] xlsx) throws Exception {
        // An xlsx is a zip archive; the first sheet is its xl/worksheets/sheet1.xml entry,
        // returned as UTF-8 text, or null if absent. assertNotNull fails first when the server has
        // no file.
        assertNotNull(xlsx);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(xlsx))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
