/*
 * Hosts one page fragment, chosen by the "fragment" intent extra and titled by "pageTitle", and
 * also receives Razorpay payment results. onCreate picks the fragment, passes it all the extras as
 * arguments and places it in frmFragmentContainer. A payment result goes to submitPaymentResponse,
 * which shows a loading dialog, posts the stored request id with the result, and shows a success
 * or failure dialog based on the reply's "status".
 */
package in.mivatix.app.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.razorpay.PaymentResultListener;

import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;
import app.ui.home.BundleDebugActivity;
import app.ui.home.DepositFragment;
import app.ui.home.FaqFragment;
import app.ui.home.PaymentHistoryFragment;
import app.ui.home.PrivacyFragment;
import app.ui.home.SettingsFragment;
import app.ui.home.TripTimelineFragment;
import app.ui.home.UpdateProfileFragment;
import app.ui.home.WebViewFragment;
import app.ui.home.AboutFragment;
import app.ui.listener2.DialogDismissListener;
import app.ui.listener2.ThemedActivity;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentActivity extends ThemedActivity implements PaymentResultListener {

    /**
     * Starts as a plain Fragment and is replaced by the page chosen in onCreate.
     */
    public Fragment currentFragment;
    public String fragmentName;

    public static final int
            DEFAULT_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Creates or fetches the activity-scoped DashboardViewModel; the result is not kept here.
        ViewModelProviders.of(this).get(DashboardViewModel.class);
        if (getIntent().getExtras() != null) {
            fragmentName = getIntent().getExtras().getString("fragment");
            this.setTitle(getIntent().getExtras().getString("pageTitle"));
            currentFragment = new Fragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The "fragment" extra must be present, because switching on a null String throws
            // NullPointerException.
            switch (fragmentName) {

                case "refer_earn":
                    currentFragment = new BundleDebugActivity();
                    break;
                case "recharge":
                    // setTheme runs after setContentView, so it can only affect views inflated
                    // later, such as the fragment's.
                    setTheme(R.style.AppTheme_Light);
                    currentFragment = new DepositFragment();
                    break;
                case "faq":
                    currentFragment = new FaqFragment();
                    break;
                case "recharge_history":
                    setTheme(R.style.AppTheme_Light);
                    currentFragment = new PaymentHistoryFragment();
                    break;
                case "about":
                    currentFragment = new AboutFragment();
                    break;
                case "update_profile":
                    currentFragment = new UpdateProfileFragment();
                    break;
                case "settings":
                {
                    currentFragment = new SettingsFragment();
                }
                break;

                case "privacy":
                    currentFragment = new PrivacyFragment();
                    break;
                case "webView":
                    currentFragment =new WebViewFragment();
                    break;
                case "trip_timeline":
                    currentFragment=new TripTimelineFragment();
                    break;
                default:
                    // For an unknown name the activity is finished, and the plain Fragment created
                    // above is the one committed below.
                    finish();
            }
            // Every extra, including "fragment" and "pageTitle", becomes part of the fragment's
            // arguments.
            currentFragment.setArguments(getIntent().getExtras());
            fragmentTransaction.replace(R.id.frmFragmentContainer, currentFragment, null);

            fragmentTransaction.commit();

        } else {
            finish();
        }
    }

    /**
     * Posts the payment outcome through ApiClient and reports the reply with a dialog. On success,
     * payload is the gateway's payment id.
     */
    public final void submitPaymentResponse(String payload) {
        AppUtils.showLoadingDialog(this);
        ApiClient apiClient = ApiClient.getInstance(this);
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject successResult) {
                try {
                    AppUtils.dismissLoadingDialog();
                    // For example, status "success" shows the success dialog, "false" or
                    // "invalid_order_id" shows the failure dialog, and any other status only
                    // closes the loading dialog.
                    if (successResult.getString("status").equals("success")) {
                        showPaymentSuccessDialog();
                    } else if (successResult.getString("status").equals("false") || successResult.getString("status").equals("invalid_order_id"))
                        showPaymentFailedDialog();

                } catch (JSONException e) {
                    e.printStackTrace();
                    showPaymentSuccessDialog();

                }


            }

            @Override
            public void onError(String errorMsg) {
                // A request error is shown as a failed payment.
                showPaymentFailedDialog();
                AppUtils.dismissLoadingDialog();
            }
        };

        // Sends the stored request id together with the payment gateway's response.
        String url = "https://dashboard.service.example/api" + "/b/razor_checkout/";
        HashMap<String, Object> params = new HashMap<>();
        params.put("request_id", PrefsUtil.getPrefString(apiClient.context, "request_id"));
        params.put("response", payload);
        apiClient.sendRequest(new JSONObject(params), url, responseCallback);

    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            // The gateway's code and response are not forwarded; the literal "dummy" is sent as
            // the response. An exception while sending shows the failure dialog.
            submitPaymentResponse("dummy");
        } catch (Exception e) {
            showPaymentFailedDialog();

        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        try {
            // The payment id is forwarded as the response.
            submitPaymentResponse(razorpayPaymentId);

        } catch (Exception e) {

        }

    }



    public void showPaymentSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating against the content view with attachToRoot set to false lets the layout's root
        // parameters resolve without adding the view to the screen.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.recharge_successfull, viewGroup, false);
        AppCompatButton btnGoBack = dialogView.findViewById(R.id.btn_go_back);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // A transparent window background leaves only the layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so back presses and outside taps do not close it and the
        // button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Leaving the success dialog closes this whole page.
        btnGoBack.setOnClickListener(v -> {
            finish();
        });
    }

    public void showPaymentFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.recharge_failed, viewGroup, false);
        AppCompatButton btnGoBack = dialogView.findViewById(R.id.btn_okay);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

        // The OK button gets a DialogDismissListener that holds this dialog.
        btnGoBack.setOnClickListener(new DialogDismissListener(alertDialog));
    }
}
