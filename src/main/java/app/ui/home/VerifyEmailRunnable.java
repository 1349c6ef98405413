package app.ui.home;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;

/**
 * Shows the verify-email popup on the host MainActivity.
 */
public final class VerifyEmailRunnable implements Runnable {
    public final TripDetailCallback callbackContext;

    public VerifyEmailRunnable(final TripDetailCallback callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public final void run() {
        ((MainActivity) this.callbackContext.owner.getActivity())
                .showInfoPopup(R.drawable.ic_info_outline_black_24dp,
                        this.callbackContext.owner.getResources().getString(R.string.pls_verify_email),
                        new VerifyEmailClickListener(this.callbackContext));
    }
}
