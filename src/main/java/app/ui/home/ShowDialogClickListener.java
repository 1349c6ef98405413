package app.ui.home;

import android.view.View;

/**
 * Adds 99 to the amount entered on the deposit screen.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final  DepositFragment walletFragment;

    public ShowDialogClickListener(DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        this.walletFragment.addAmount(99);
    }
}
