/*
 * Refresh button on the deposit screen; a click makes the screen's view model reload its data
 * through loadData.
 */
package app.ui.home;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final DepositFragment walletFragment;

    public RefreshClickListener(final DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.walletFragment.viewModel.loadData();
    }
}
