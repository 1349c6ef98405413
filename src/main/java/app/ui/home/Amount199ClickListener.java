package app.ui.home;

import android.view.View;

/**
 * Preset button that adds 199 to the amount entered in the wallet.
 */
public final class Amount199ClickListener implements android.view.View.OnClickListener {
    public final DepositFragment walletFragment;

    public Amount199ClickListener(final DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.walletFragment.addAmount(199);
    }
}
