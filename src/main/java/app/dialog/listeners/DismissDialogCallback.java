package app.dialog.listeners;

import in.mivatix.app.ui.dialog.ShareAppDialog;

/**
 * Shared stateless callback that just closes the dialog.
 */
public final class DismissDialogCallback implements d.a.a.h_2.d_2 {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    @Override
    public final void a(d.a.a.h_2 simpleDialog, d.a.a.c_2 dialogButton) {
        int i = ShareAppDialog.ZERO;
        simpleDialog.dismiss();
    }
}
