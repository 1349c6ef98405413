/*
 * Writes each non-null Integer delivered by the observed LiveData into the deposit screen's
 * currentBalance text. A null value leaves the text unchanged.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

public final class AmountObserver implements Observer {
    public final DepositFragment walletFragment;

    public AmountObserver(final DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onChanged(final Object value) {
        Integer amount = (Integer) value;
        if (amount != null) {
            walletFragment.currentBalance.setText(amount.toString());
        }
    }
}
