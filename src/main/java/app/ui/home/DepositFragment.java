/*
 * Runs the deposit screen. onViewCreated binds the views, wires the buttons and preset-amount
 * labels, observes the balance on the activity-scoped view model and loads its data. On first
 * creation it also plays a circular reveal once layout has sized the container. Preset labels
 * change the typed amount through addAmount. openCheckout opens Razorpay checkout using the order
 * id that PaymentOrderCallback stores under "request_id" just before it calls this method.
 */
package app.ui.home;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.razorpay.Checkout;

import in.mivatix.app.R;

import org.json.JSONObject;

import app.remote.ApiClient;
import app.remote.PrefsUtil;
import app.wallet.DashboardViewModel;

/**
 * Deposit screen; payments go through Razorpay checkout.
 * 
 * Layout: fragment_deposit_new.xml
 * 
 * UI:
 * - ET: edit_deposit_amt -> amount input
 * - TV: tv_deposit_current_bal -> current balance
 * - TV: tv_deposit_lbl_add_99, tv_deposit_lbl_add_199, tv_deposit_lbl_add_499 -> preset amounts
 * - Button: btn_deposit_submit -> onclick @AddMoneyClickListener(this)
 * - Button: btn_deposit_cancel -> onclick @BackClickListener(this)
 * - ImageView: iv_recharge_history -> onclick @RechargeHistoryClickListener(this)
 * - TV: tv_deposit_consumption_report -> onclick @DateRangeClickListener(this)
 */
public class DepositFragment extends Fragment {
    /**
     * Captured in onViewCreated, so openCheckout and the callbacks that read it only work once the
     * view exists.
     */
    public Context context;
    /**
     * Obtained from the host activity, so every fragment of that activity that asks for
     * DashboardViewModel gets this same instance.
     */
    public DashboardViewModel viewModel;
    public TextView consumptionReportLink;
    public AppCompatEditText amountInput;
    public AppCompatButton submitButton;
    public AppCompatButton cancelButton;
    public TextView currentBalance;
    public TextView add99Label;
    public TextView add199Label;
    public TextView add499Label;
    public ApiClient apiClient;
    public ImageView historyIcon;
    public LinearLayout rechargeContainer;
    /**
     * PaymentOrderCallback reads this value and passes it to openCheckout as a string.
     */
    public int amount;

    // Open Razorpay checkout modal
    public void openCheckout(String amount) {
        // This cast is outside the try block, so a context that is not a FragmentActivity throws
        // out of this method uncaught.
        FragmentActivity activity = (FragmentActivity) context;
        Checkout checkout = new Checkout();
        try {
            // With no signed-in user a toast is shown and the method returns before any options
            // are built, so checkout never opens.
            if(FirebaseAuth.getInstance().getCurrentUser() == null){
                Toast.makeText(context, getString(R.string.pls_re_login), Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject options = new JSONObject();
            options.put("name", context.getResources().getString(com.razorpay.R.string.app_name));
            options.put("currency", "INR");
            // The typed amount is multiplied by 100, so "99" is sent as "9900". Text that is not a
            // whole number makes parseInt throw, which the catch below turns into an error toast.
            options.put("amount", String.valueOf(Integer.parseInt(amount) * 100));
            // The order id comes from the preference that PaymentOrderCallback writes just before
            // calling this method. If none is stored the value is null, and JSONObject.put with
            // null leaves no order_id key.
            options.put("order_id", PrefsUtil.getPrefStringOrNull(context, "request_id"));
            options.put("description", "Package " + amount);
            JSONObject prefill = new JSONObject();
            // The user was checked for null above, so these two reads reach the same signed-in
            // account.
            prefill.put("email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
            prefill.put("contact", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
            options.put("prefill", prefill);
            checkout.open(activity, options);
        } catch(Exception e) {
            // The toast joins the localized error prefix with the exception's own message.
            Toast.makeText(activity, getString(R.string.error_in_payment) + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Add amount to the current amount input
     */
    public void addAmount(int amountToAdd) {
        // A missing input view makes this a no-op. Text that does not parse, such as an empty
        // field, counts as 0, so tapping a preset on an empty field shows just that preset.
        if(amountInput != null) {
            int currentAmount = 0;
            try {
                currentAmount = Integer.parseInt(amountInput.getText().toString().trim());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            int newAmount = currentAmount + amountToAdd;
            // Sums below zero are clamped: a field holding "-50" plus 20 gives -30, so "0" is
            // shown.
            if(newAmount < 0)
                amountInput.setText("0");
            else
                amountInput.setText(String.valueOf(newAmount));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context and API client are taken from the inflated view, so they are valid only after
        // onCreateView has returned a view.
        context = view.getContext();
        apiClient = ApiClient.getInstance(view.getContext());
        if(getActivity() != null)
            viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);

        currentBalance = view.findViewById(R.id.tv_deposit_current_bal);
        add99Label = view.findViewById(R.id.tv_deposit_lbl_add_99);
        add199Label = view.findViewById(R.id.tv_deposit_lbl_add_199);
        add499Label = view.findViewById(R.id.tv_deposit_lbl_add_499);
        consumptionReportLink = view.findViewById(R.id.tv_deposit_consumption_report);
        amountInput = view.findViewById(R.id.edit_deposit_amt);
        submitButton = view.findViewById(R.id.btn_deposit_submit);
        cancelButton = view.findViewById(R.id.btn_deposit_cancel);
        historyIcon = view.findViewById(R.id.iv_recharge_history);

        submitButton.setOnClickListener(new AddMoneyClickListener(this));
        cancelButton.setOnClickListener(new BackClickListener(this));

        historyIcon.setOnClickListener(new RechargeHistoryClickListener(this));
        // The 99 label is wired to ShowDialogClickListener, which adds 99 just as the 199 and 499
        // amount listeners add their amounts.
        add99Label.setOnClickListener(new ShowDialogClickListener(this));
        add199Label.setOnClickListener(new Amount199ClickListener(this));
        add499Label.setOnClickListener(new Amount499ClickListener(this));

        // observeForever registers AmountObserver without a lifecycle owner, so it keeps getting
        // balance updates until it is removed explicitly.
        viewModel.balance.observeForever(new AmountObserver(this));

        consumptionReportLink.setOnClickListener(new DateRangeClickListener(this));

        viewModel.loadData();

        rechargeContainer = view.findViewById(R.id.rlRechargeContainer);

        // The reveal runs only on first creation. On a restored instance the container keeps the
        // visibility set in the layout.
        if (savedInstanceState == null) {
            // The container is hidden until layout gives it a size, because the reveal radius and
            // center come from its width and height.
            rechargeContainer.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = rechargeContainer.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on the first global layout, when the container has its real size.
                        // The listener then removes itself so the reveal plays only once.
                        circularRevealActivity();
                        rechargeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            // Returns the same activity-scoped instance that was fetched earlier in this method.
            if(getActivity() != null)
                viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        }

    }

    /**
     * Reveals from the container's center out to a radius equal to its longer side. For 1080 by
     * 600 the center is (540, 300) and the radius is 1080, past the farthest corner at about 618.
     * The view is made visible before start so the 500 ms animation is seen.
     */
    private void circularRevealActivity() {

        int cx = rechargeContainer.getWidth() / 2;
        int cy = rechargeContainer.getHeight() / 2;

        float finalRadius = (float) Math.max(rechargeContainer.getWidth(), rechargeContainer.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(rechargeContainer, cx, cy, 0, finalRadius);

        circularReveal.setDuration(500);
        rechargeContainer.setVisibility(View.VISIBLE);
        circularReveal.start();
    }

}
