package app.ui.home;

import android.view.View;

import app.remote.ApiClient;
import app.remote.AppUtils;

/**
 * Requests a verification email and reports the server reply as a Toast.
 */
public final class
VerifyEmailClickListener implements View.OnClickListener {

    public final
    MapCallback callback;

    public VerifyEmailClickListener(
            MapCallback
                    mapCallback) {

        this.callback = mapCallback;
    }

    @
            Override
    public
    void onClick(View v) {

        MapFragment fragment = callback.fragment;

        // The loading dialog is dismissed by MapToastCallback in both outcomes.
        AppUtils.showLoadingDialog(fragment.context);

        ApiClient
                .getInstance(fragment.context)
                .requestEmailVerification(
                        new MapToastCallback(
                                fragment));
    }
}
