/*
 * Shows MainActivity's popup with an info icon and the verify-email text. Its button gets a
 * VerifyEmailClickListener on the same MapCallback, so a resend is reported through
 * MapToastCallback. ProfileUpdateRunnable posts it on the UI thread when the reply says
 * "unverified", and the cast requires a MainActivity host.
 */
package app.ui.home;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;

public final class
VerifyEmailRunnable2 implements Runnable {

    public final MapCallback callback;

    public VerifyEmailRunnable2(
            MapCallback
                    mapCallback)
    {

        this.callback = mapCallback;
    }

    @
            Override
    public
    void run() {

        ((MainActivity) callback.fragment.getActivity())

                .showKycPopup(R.drawable.ic_info_outline_black_24dp,
                callback.fragment.getResources().getString(R.string.pls_verify_email),
                new VerifyEmailClickListener(callback));
    }
}
