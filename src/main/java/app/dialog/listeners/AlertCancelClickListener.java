/*
 * Cancels the AlertDialog it was built with when a view is clicked, which also runs any cancel
 * listener set on that dialog.
 */
package app.dialog.listeners;

import android.app.AlertDialog;
import android.view.View;

import in.mivatix.app.ui.dialog.AddTripDialog;

public class AlertCancelClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public AlertCancelClickListener(AddTripDialog addTripDialog, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.alertDialog.cancel();
    }
}
