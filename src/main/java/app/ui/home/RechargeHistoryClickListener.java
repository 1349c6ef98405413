/*
 * Opens FragmentActivity with a "fragment" extra of "recharge_history" and a "pageTitle" extra
 * holding the deposit history string.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;

public final class RechargeHistoryClickListener implements View.OnClickListener {
    public final  DepositFragment walletFragment;

    public RechargeHistoryClickListener(DepositFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(walletFragment.context, FragmentActivity.class);
        intent.putExtra("fragment", "recharge_history");
        intent.putExtra("pageTitle", walletFragment.getString(R.string.deposit_history));
        walletFragment.startActivity(intent);
    }
}
