/*
 * Handles the payment order response for DepositFragment. On success it stores the returned
 * order_id under "request_id" in preferences, then calls openCheckout with the fragment's amount.
 * Both outcomes dismiss the loading dialog first.
 */
package app.ui.home;

import android.widget.Toast;

import in.mivatix.app.R;

import app.remote.AppUtils;
import app.remote.PrefsUtil;
import app.remote.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrderCallback implements ResponseCallback {

    public final DepositFragment owner;

    public PaymentOrderCallback(DepositFragment depositFragment) {
        this.owner = depositFragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        AppUtils.dismissLoadingDialog();
        try {
            // The id must be stored before openCheckout runs, because that method reads it back as
            // the checkout order id. A response without order_id throws here, so checkout is never
            // opened and the error toast is shown.
            PrefsUtil.putPrefString(owner.context, "request_id", result.getString("order_id"));
            owner.openCheckout(String.valueOf(owner.amount));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.context, owner.getString(R.string.server_error_pls_try_again_later), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String message) {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(owner.context, owner.getString(R.string.server_error_pls_try_again_later), Toast.LENGTH_LONG).show();
    }
}
