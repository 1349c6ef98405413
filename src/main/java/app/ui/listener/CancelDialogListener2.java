/*
 * Button handler that cancels the dialog it holds, which also runs any cancel listener set on that
 * dialog.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class CancelDialogListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
