package app.ui.home;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

public class ReferUrlCallback implements ResponseCallback {
    public final BundleDebugActivity owner;

    public ReferUrlCallback(BundleDebugActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // Dismiss first so the dialog closes even when refer_url is missing and parsing throws.
        AppUtils.dismissLoadingDialog();
        try {
            String url = object.getString("refer_url");
            Log.e("myCustomTag", "onSuccess: url" + url);
            // The view model's referUrl carries the URL to StringObserver, which keeps it as
            // the share label.
            owner.viewModel.referUrl.postValue(url);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Errors close the loading dialog shown before the request.
     */
    @Override
    public void onError(String message) {
        AppUtils.dismissLoadingDialog();
    }
}
