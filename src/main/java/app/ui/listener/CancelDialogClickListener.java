/*
 * Click handler that cancels the AlertDialog passed at construction each time the bound view is
 * clicked; only the dialog is kept.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.adapter.ListAdapter2;

public class CancelDialogClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public CancelDialogClickListener(ListAdapter2 adapter, AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
