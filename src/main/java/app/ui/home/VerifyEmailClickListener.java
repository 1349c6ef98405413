package app.ui.home;

import android.view.View;

import app.remote.ApiClient;
import app.remote.AppUtils;

/**
 * Requests a verification email and reports the server reply as a Toast. Built either from the
 * map screen's callback or from the package list's Holder.
 */
public final class
VerifyEmailClickListener implements View.OnClickListener {

    public final
    MapCallback callback;

    public final
    PackageListFragment.Holder holder;

    public VerifyEmailClickListener(
            MapCallback
                    mapCallback) {

        this.callback = mapCallback;
        this.holder = null;
    }

    public VerifyEmailClickListener(
            PackageListFragment.Holder
                    holder) {

        this.callback = null;
        this.holder = holder;
    }

    @
            Override
    public
    void onClick(View v) {

        if (callback == null) {
            PackageListFragment listFragment = holder.owner;

            // The loading dialog is dismissed by ToastResponseCallback in both outcomes.
            AppUtils.showLoadingDialog(listFragment.context);

            ApiClient
                    .getInstance(listFragment.context)
                    .resendVerifyMail(
                            new ToastResponseCallback(
                                    listFragment));
            return;
        }

        MapFragment fragment = callback.fragment;

        // The loading dialog is dismissed by MapToastCallback in both outcomes.
        AppUtils.showLoadingDialog(fragment.context);

        ApiClient
                .getInstance(fragment.context)
                .resendVerifyMail(
                        new MapToastCallback(
                                fragment));
    }
}
