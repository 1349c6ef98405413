package app.ui.home;

import android.view.View;

/**
 * Preset button that adds 499 to the amount entered in the wallet.
 */
public final class Amount499ClickListener implements android.view.View.OnClickListener {
    public final DepositFragment walletFragment;

    public Amount499ClickListener(final DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.walletFragment.addAmount(499);
    }
}
