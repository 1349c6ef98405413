/*
 * Reports the server's reply to the map screen's resend-verification-mail request, which
 * VerifyEmailClickListener starts, as a toast. It dismisses the loading dialog that the listener
 * showed.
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
MapToastCallback implements ResponseCallback {

    public final
    MapFragment mapFragment;

    public
    MapToastCallback(
            MapFragment
                    mapFragment)
    {

        this.mapFragment = mapFragment;
    }

    @Override
    public
    void onSuccess(
            JSONObject
                    jsonObject)
    {

        // Dismissed before parsing, so the dialog also closes when the reply lacks the expected
        // keys.
        AppUtils.dismissLoadingDialog();

        try {
            // Whatever the status value, the server's "msg" is shown as a long toast. A reply
            // missing "status" or "msg" throws, is caught, and shows nothing.
            if (jsonObject.getString("status").equals("True")) {

                Toast.makeText(mapFragment.context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            } else

                Toast.makeText(mapFragment.context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    @Override
    public
    void onError(
            String
                    message)
    {
        AppUtils.dismissLoadingDialog();
        // A transport failure shows the generic network message for a short time instead of any
        // server text.
        HttpUtils.showToast(mapFragment.context, R.string.please_check_network_connection, mapFragment.context, Toast.LENGTH_SHORT);
    }
}
