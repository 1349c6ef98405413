/*
 * Replaces the trip adapter's open dialog with a permission prompt for one phone number. On click
 * it dismisses adapter.dialog, inflates the popup into adapter.contentView, loads an animated
 * image, hides the bottom message, and writes the phone number into the prompt text.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.mivatix.app.R;
import in.mivatix.app.adapter.TripAdapter;

public final class ConsentPopupListener implements View.OnClickListener {
	
	public final TripAdapter adapter;
	public final String phoneNumber;
	
	public ConsentPopupListener(TripAdapter adapter, String phoneNumber) {
		this.adapter = adapter;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public final void onClick(View v) {
		
		
		// adapter.dialog must be non-null here; it is dismissed before the new view is inflated.
		adapter.dialog.dismiss();
		
		adapter.contentView = LayoutInflater.from(adapter.context).inflate(R.layout.provide_concent_popup_layout, null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setView(adapter.contentView);
		final AlertDialog consentDialog = builder.create();
		ImageView imgPopup = adapter.contentView.findViewById(R.id.imgPopup);
		Glide.with(adapter.context).load(R.raw.n_gif).into(imgPopup);
		
		TextView tvPopupMessage = adapter.contentView.findViewById(R.id.tvPopupMessage);
		TextView tvPopupBottomMessage = adapter.contentView.findViewById(R.id.tvPopupBottomMessage);
		tvPopupBottomMessage.setVisibility(View.VISIBLE);
		tvPopupBottomMessage.setVisibility(View.GONE);
		tvPopupMessage.setText("Please reply Yes to the SMS received on " + phoneNumber + ". If provided already wait up to 30 min");
		
		// The back key and outside taps cannot close this dialog, so the OK button's
		// DismissDialogListener is its only exit.
		consentDialog.setCancelable(false);
		adapter.contentView.findViewById(R.id.btnOk).setOnClickListener(new DismissDialogListener(consentDialog));
		consentDialog.show();
		
	}
}
