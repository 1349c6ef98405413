package app.dialog.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.mivatix.app.R;
import in.mivatix.app.ui.dialog.AddTripDialog;

/**
 * Closes the current alert and shows a popup asking for the driver's permission.
 */
public final class ConsentPopupClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;

    public ConsentPopupClickListener(AddTripDialog addTripDialog) {
        this.dialog = addTripDialog;
    }

    @Override
    public final void onClick(View view) {
        AddTripDialog addTripDialog = this.dialog;
        addTripDialog.alertDialog.dismiss();
        // Replaces the dialog's shared view field, so later lookups on it reach this popup.
        addTripDialog.view = LayoutInflater.from(addTripDialog.context).inflate(R.layout.provide_concent_popup_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(addTripDialog.context);
        builder.setView(addTripDialog.view);
        AlertDialog create = builder.create();
        ImageView imageView = (ImageView) addTripDialog.view.findViewById(R.id.imgPopup);
        Glide.with(addTripDialog.context).load(R.raw.n_gif).into(imageView);
        ((TextView) addTripDialog.view.findViewById(R.id.tvPopupMessage)).setText(R.string.pls_ask_driver_to_provide_permission);
        create.setCancelable(true);
        // OK cancels the popup, which stays cancelable by back or outside touch too.
        addTripDialog.view.findViewById(R.id.btnOk).setOnClickListener(new CancelClickListener(create));
        // 8 is View.GONE; the resend and settings buttons are hidden here.
        addTripDialog.view.findViewById(R.id.btn_resend_consent).setVisibility(8);
        addTripDialog.view.findViewById(R.id.btnSetting).setVisibility(8);
        create.show();
    }
}
