/*
 * Click handler that cancels its stored AlertDialog whenever the view it is attached to is
 * clicked.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public CancelDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
