/*
 * Checks the amount typed on the deposit screen and, when it is in range, asks the server for a
 * payment order id. An empty field or an out-of-range value puts an error on the input and focuses
 * it. Otherwise a loading dialog is shown and the amount is posted, with PaymentOrderCallback
 * handling the reply.
 */
package app.ui.home;

import android.view.View;
import android.widget.EditText;

import app.remote.ApiClient;
import app.remote.AppUtils;

import in.mivatix.app.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class AddMoneyClickListener implements View.OnClickListener {
    public final DepositFragment walletFragment;

    public AddMoneyClickListener(final DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        EditText errorField;
        String errorMessage;
        if (walletFragment.amountInput.getText().toString().trim().length() == 0) {
            errorField = walletFragment.amountInput;
            errorMessage = walletFragment.getString(R.string.pls_enter_amount_first);
        } else {
            int walletValue = Integer.parseInt(walletFragment.amountInput.getText().toString().trim());
            // The parsed value is stored on the fragment before the range check, so it changes
            // even when the value is rejected.
            walletFragment.amount = walletValue;
            // Both bounds are inclusive: 99 and 50000 pass, while 98 and 50001 fall through to the
            // range error.
            if (walletValue >= 99 && walletValue <= 50000) {
                AppUtils.showLoadingDialog(walletFragment.context);
                ApiClient apiClient = ApiClient.getInstance(walletFragment.context);
                String amount = String.valueOf(walletFragment.amount);
                PaymentOrderCallback callback = new PaymentOrderCallback(walletFragment);
                String url = "https://dashboard.example/api" + "/b/razor_get_order_id/";
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", amount);
                apiClient.sendRequest(new JSONObject(params), url, callback);
                // Returning here skips the shared error handling below.
                return;
            }
            errorField = walletFragment.amountInput;
            errorMessage = walletFragment.getString(R.string.min_u20b9100_max_u20b950000);
        }
        errorField.setError(errorMessage);
        walletFragment.amountInput.requestFocus();
    }
}
