/*
 * Runs on the UI thread to ask the user to verify their email. It casts the host activity to
 * MainActivity and shows its KYC popup with an info icon, the pls_verify_email text and
 * VerifyEmailClickListener.
 */
package app.ui.home;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;

public final class VerifyEmailRunnable implements Runnable {
    public final PackageListFragment.Holder callbackContext;

    public VerifyEmailRunnable(final PackageListFragment.Holder callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public final void run() {
        ((MainActivity) this.callbackContext.owner.getActivity())
                .showKycPopup(R.drawable.ic_info_outline_black_24dp,
                        this.callbackContext.owner.getResources().getString(R.string.pls_verify_email),
                        new VerifyEmailClickListener(this.callbackContext));
    }
}
