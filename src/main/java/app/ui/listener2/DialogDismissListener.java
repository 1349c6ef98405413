/*
 * Click handler that cancels the AlertDialog it was built with, so a button inside that dialog can
 * close it.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }


    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
