/*
 * Back button on the deposit screen; it forwards the click to the host activity's onBackPressed,
 * acting like the system back key.
 */
package app.ui.home;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final DepositFragment fragment;

    public BackClickListener(final DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
