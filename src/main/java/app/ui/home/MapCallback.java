/*
 * Handles the reply to a trip-list request from MapFragment. On success the stored data is rebuilt
 * off the main thread by ProfileUpdateRunnable. On error the user sees a network toast.
 */
package app.ui.home;

import android.os.AsyncTask;
import android.widget.Toast;

import in.mivatix.app.R;

import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

import common.util.HttpUtils;

public class
MapCallback implements ResponseCallback {

    public final
    MapFragment fragment;

    public MapCallback(
            MapFragment
                    mapFragment) {

        this.fragment = mapFragment;
    }

    @Override
    public
    void onSuccess(
            JSONObject
                    message)
    {
        // Dismissed first on both paths, so the loading dialog closes whatever the reply holds.
        AppUtils.dismissLoadingDialog();

        Runnable
                runnable =
                new ProfileUpdateRunnable(
                        this,
                        message);

        // AsyncTask.execute queues the work on AsyncTask's shared serial executor, so the database
        // writes stay off the main thread.
        AsyncTask.execute(runnable);
    }

    @Override
    public
    void onError(
            String
                    reason) {

        AppUtils.dismissLoadingDialog();

        HttpUtils.showToast(fragment.context, R.string.please_check_network_connection, fragment.context, Toast.LENGTH_SHORT);
    }

}
