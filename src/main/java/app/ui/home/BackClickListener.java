package app.ui.home;

import android.view.View;

/**
 * Back button on the wallet screen; delegates to the host activity's back handling.
 */
public final class BackClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public BackClickListener(final WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
