/*
 * Handles the payment-history reply that PaymentHistoryFragment requests. Success hands the JSON
 * to SavePaymentHistoryTask on AsyncTask's serial executor, and failure only logs the reason.
 */
package app.ui.home;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

public class
PaymentHistoryCallback implements ResponseCallback {

    public final
    PaymentHistoryFragment fragment;

    public
    PaymentHistoryCallback(
            PaymentHistoryFragment
                    fragment)
    {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onSuccess(
            JSONObject
                    jsonObject)
    {
        // Closes the loading dialog that PaymentHistoryFragment showed before sending the request.
        AppUtils.dismissLoadingDialog();

        Runnable
                r =
                new SavePaymentHistoryTask(
                        this,
                        jsonObject);
        AsyncTask.execute(r);
    }

    @
            Override
    public
    void onError(
            String
                    reason)
    {
        Log.e("Utils", "onError: " + reason);
        // The error path dismisses the dialog too, but shows nothing to the user.
        AppUtils.dismissLoadingDialog();
    }
}
