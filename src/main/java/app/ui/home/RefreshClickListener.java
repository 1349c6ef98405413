package app.ui.home;

import android.view.View;

/**
 * Asks the wallet view model to reload its data.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final WalletFragment walletFragment;

    public RefreshClickListener(final WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.walletFragment.viewModel.refresh();
    }
}
