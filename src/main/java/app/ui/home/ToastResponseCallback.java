/*
 * Reports a server reply on the package list screen as a toast. VerifyEmailClickListener uses it
 * for resend-verification-mail requests, and it dismisses the loading dialog shown before the
 * call.
 */
package app.ui.home;

import android.widget.Toast;

import in.mivatix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

import common.util.HttpUtils;

public class
ToastResponseCallback implements ResponseCallback {

    public final
    PackageListFragment fragment;

    public
    ToastResponseCallback(
            PackageListFragment
            fragment) {

        this.fragment = fragment;
    }

    @Override
    public
    void onSuccess(
            JSONObject
            response) {

        AppUtils.dismissLoadingDialog();

        try {
            // Whatever the status value, the server's "msg" is shown as a long toast. A missing
            // "status" or "msg" key is caught, and nothing is shown.
            if (response.getString("status").equals("True")) {

                Toast.makeText(fragment.context, response.getString("msg"), Toast.LENGTH_LONG).show();
            } else

                Toast.makeText(fragment.context, response.getString("msg"), Toast.LENGTH_LONG).show();

        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    @Override
    public
    void onError(
            String
            response) {

        AppUtils.dismissLoadingDialog();
        // A transport failure shows the generic network message for a short time.
        HttpUtils.showToast(fragment.context, R.string.please_check_network_connection, fragment.context, Toast.LENGTH_SHORT);
    }
}
