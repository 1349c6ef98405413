/*
 * Swaps the adapter's current dialog for a permission-request popup for one trip. On click it
 * dismisses adapter.currentDialog, inflates the popup, loads an animated image with Glide, and
 * wires three buttons: OK cancels the popup, resend asks the view model to resend consent, and
 * settings opens an option list chosen by the concent flag.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.model.TripInfo;
import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;

public final class ConsentPopupClickListener implements View.OnClickListener {
	
	public final ListAdapter2 adapter;
	public final TripInfo trip;
	public final boolean concent;
	
	public ConsentPopupClickListener(ListAdapter2 adapter, TripInfo trip, boolean concent) {
		this.adapter = adapter;
		this.trip = trip;
		this.concent = concent;
	}
	
	@Override
	public final void onClick(View v) {
		
		
		// adapter.currentDialog must be non-null when this runs, or this line throws before the
		// new popup is built.
		adapter.currentDialog.dismiss();
		// Overwrites the adapter's shared rootView; the buttons below are looked up in this new
		// view.
		adapter.rootView = LayoutInflater.from(adapter.context).inflate(R.layout.provide_concent_popup_layout, null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setView(adapter.rootView);
		
		final AlertDialog alertDialog = builder.create();
		
		ImageView imgPopup = adapter.rootView.findViewById(R.id.imgPopup);
		Glide.with(adapter.context).load(R.raw.n_gif).into(imgPopup);
		TextView tvpopupmessage = adapter.rootView.findViewById(R.id.tvPopupMessage);
		TextView tvpopupbottommessage = adapter.rootView.findViewById(R.id.tvPopupBottomMessage);
		tvpopupbottommessage.setVisibility(View.VISIBLE);
		// The bottom message ends up hidden, because GONE is applied after VISIBLE.
		tvpopupbottommessage.setVisibility(View.GONE);
		tvpopupmessage.setText(R.string.pls_ask_driver_to_provide_permission);
		
		alertDialog.setCancelable(true);
		adapter.rootView.findViewById(R.id.btnOk).setOnClickListener(new CancelConsentDialogListener(alertDialog));
		adapter.rootView.findViewById(R.id.btn_resend_consent).setOnClickListener(new ResendConsentListener(adapter, alertDialog, trip));
		// The same alertDialog goes to the resend and settings handlers, so the view-model calls
		// they trigger receive this popup.
		adapter.rootView.findViewById(R.id.btnSetting).setOnClickListener(new ConsentSettingsClickListener(adapter, concent, alertDialog, trip));
		
		alertDialog.show();
		
	}
}
