package app.ui.home;

import android.view.View;

/**
 * Preset button that selects an amount of 499 in the wallet.
 */
public final class Amount499ClickListener implements android.view.View.OnClickListener {
    public final WalletFragment walletFragment;

    public Amount499ClickListener(final WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.walletFragment.selectAmount(499);
    }
}
