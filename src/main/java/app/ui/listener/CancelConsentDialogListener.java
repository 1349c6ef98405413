/*
 * Click handler that cancels the AlertDialog it was constructed with whenever the bound view is
 * clicked.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class CancelConsentDialogListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public CancelConsentDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
