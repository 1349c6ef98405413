/*
 * Click handler that cancels the AlertDialog given at construction whenever the view it is set on
 * is clicked.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class CancelPermissionDialogListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public CancelPermissionDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
