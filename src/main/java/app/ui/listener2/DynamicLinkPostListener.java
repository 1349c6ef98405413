/*
 * Logs the result of posting dynamic-link data to the server at error level under MainActivityTag:
 * the response JSON on success and the error text on failure. Nothing else is acted on.
 */
package app.ui.listener2;

import android.util.Log;

import app.remote.ResponseCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.json.JSONObject;

public class DynamicLinkPostListener implements ResponseCallback {
    public DynamicLinkPostListener(OnSuccessListener<PendingDynamicLinkData> dynamicLinkListener) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        // toString renders the whole JSON object on one line.
        Log.e("MainActivityTag", "FirebaseDynamicLinks post onSuccess: " + response.toString());
    }

    @Override
    public void onError(String response) {
        Log.e("MainActivityTag", "FirebaseDynamicLinks post submit onError: " + response);
    }
}
