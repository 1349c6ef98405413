package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

/**
 * Wraps another click listener so the dialog is dismissed right after it runs; if the wrapped
 * listener throws, the dismiss is skipped.
 */
public final class DismissAfterClickListener implements View.OnClickListener {
	
	public final View.OnClickListener listener;
	public final AlertDialog dialog;
	
	public DismissAfterClickListener(View.OnClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		listener.onClick(v);
		dialog.dismiss();
	}
}
