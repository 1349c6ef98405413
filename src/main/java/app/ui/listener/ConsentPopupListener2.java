/*
 * Replaces the adapter's current dialog with a consent popup and wires up its three buttons. OK
 * cancels the popup, resend sends the consent SMS again, and settings opens a list of options
 * chosen by hasConcent. The new popup is passed to each button listener, so later viewModel calls
 * get this popup and not the dialog that was dismissed.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;

public final class ConsentPopupListener2 implements View.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final boolean hasConcent;

    public ConsentPopupListener2(MapRvAdapter2 adapter, boolean hasConcent) {
        this.adapter = adapter;
        this.hasConcent = hasConcent;
    }

    @Override
    public final void onClick(View v) {
        // The earlier dialog is dismissed first, so only one dialog is on screen.
        adapter.dialog.dismiss();
        // This overwrites the adapter's shared contentView, and the lookups below use it. The root
        // is null because the AlertDialog gives the view its parent.
        adapter.contentView = LayoutInflater.from(adapter.context).inflate(R.layout.provide_concent_popup_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setView(adapter.contentView);
        AlertDialog dialog = builder.create();
        // Glide loads an animated raw resource into the popup's image view.
        Glide.with(adapter.context).load(R.raw.n_gif).into((ImageView) adapter.contentView.findViewById(R.id.imgPopup));
        ((TextView) adapter.contentView.findViewById(R.id.tvPopupMessage)).setText(adapter.context.getString(R.string.pls_ask_driver_to_provide_permission));
        View tvBottomMessage = adapter.contentView.findViewById(R.id.tvPopupBottomMessage);
        // The two calls run in this order, so the bottom message ends up GONE.
        tvBottomMessage.setVisibility(View.VISIBLE);
        tvBottomMessage.setVisibility(View.GONE);
        dialog.setCancelable(true);
        adapter.contentView.findViewById(R.id.btnOk).setOnClickListener(new CancelDialogListener2(dialog));
        adapter.contentView.findViewById(R.id.btn_resend_consent).setOnClickListener(new ResendConsentListener2(adapter, dialog));
        adapter.contentView.findViewById(R.id.btnSetting).setOnClickListener(new ConsentSettingsClickListener2(adapter, hasConcent, dialog));
        dialog.show();
    }
}
