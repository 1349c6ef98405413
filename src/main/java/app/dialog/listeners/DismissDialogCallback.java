/*
 * Stateless MaterialDialog button callback that dismisses whichever dialog fired it, so the one
 * shared INSTANCE serves every dialog.
 */
package app.dialog.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    @Override
    public final void onClick(MaterialDialog simpleDialog, DialogAction dialogButton) {
        simpleDialog.dismiss();
    }
}
