/*
 * Button in the consent popup that asks the viewModel to resend the consent SMS to
 * adapter.currentItem's phone number, passing the popup dialog along.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.adapter.MapRvAdapter2;

public final class ResendConsentListener2 implements View.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final AlertDialog dialog;

    public ResendConsentListener2(MapRvAdapter2 adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        adapter.viewModel.resendConsentSms(dialog, adapter.currentItem.phoneNumber);
    }
}
