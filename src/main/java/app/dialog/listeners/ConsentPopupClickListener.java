/*
 * Replaces the add-trip dialog's current alert with a popup asking the user to have the driver
 * grant permission. The popup is inflated into the dialog's shared view field and shows an
 * animated image and a fixed message. Its only button is OK, which cancels it.
 */
package app.dialog.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.mivatix.app.R;
import in.mivatix.app.ui.dialog.AddTripDialog;

public final class ConsentPopupClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;

    public ConsentPopupClickListener(AddTripDialog addTripDialog) {
        this.dialog = addTripDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.alertDialog.dismiss();
        // Overwrites dialog.view, so any code that reads that field afterwards sees this popup's
        // layout.
        dialog.view = LayoutInflater.from(dialog.context).inflate(R.layout.provide_concent_popup_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
        builder.setView(dialog.view);
        AlertDialog popup = builder.create();
        ImageView imageView = dialog.view.findViewById(R.id.imgPopup);
        // Glide is used because a plain ImageView does not animate a GIF resource.
        Glide.with(dialog.context).load(R.raw.n_gif).into(imageView);
        ((TextView) dialog.view.findViewById(R.id.tvPopupMessage)).setText(R.string.pls_ask_driver_to_provide_permission);
        popup.setCancelable(true);
        dialog.view.findViewById(R.id.btnOk).setOnClickListener(new CancelClickListener(popup));
        // The resend and settings buttons are hidden here.
        dialog.view.findViewById(R.id.btn_resend_consent).setVisibility(View.GONE);
        dialog.view.findViewById(R.id.btnSetting).setVisibility(View.GONE);
        popup.show();
    }
}
