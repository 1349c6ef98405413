package app.ui.home;

import android.view.View;

/**
 * Preset button that selects an amount of 199 in the wallet.
 */
public final class Amount199ClickListener implements android.view.View.OnClickListener {
    public final WalletFragment walletFragment;

    public Amount199ClickListener(final WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.walletFragment.selectAmount(199);
    }
}
