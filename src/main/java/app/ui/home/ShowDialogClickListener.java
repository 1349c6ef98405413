package app.ui.home;

import android.view.View;

/**
 * Opens the wallet fragment's dialog with id 99.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final  WalletFragment walletFragment;

    public ShowDialogClickListener(WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        this.walletFragment.showDialog(99);
    }
}
