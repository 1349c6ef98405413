/*
 * Click handler for map-list dialogs that cancels the AlertDialog passed at construction when the
 * bound view is clicked.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.adapter.MapRvAdapter2;

public class CancelMapDialogListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public CancelMapDialogListener(MapRvAdapter2 adapter, AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
