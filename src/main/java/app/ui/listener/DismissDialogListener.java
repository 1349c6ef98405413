package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

/**
 * Button handler that cancels the dialog it holds, so any cancel listener set on that dialog runs
 * too.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
