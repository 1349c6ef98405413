/*
 * Button listener that cancels a given AlertDialog; ConsentPopupClickListener attaches it to the
 * consent popup's OK button.
 */
package app.dialog.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
