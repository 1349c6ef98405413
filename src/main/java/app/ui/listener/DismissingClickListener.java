package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

/**
 * Wraps another click listener so that the dialog closes after the wrapped action runs.
 */
public final class DismissingClickListener implements View.OnClickListener {
    public final View.OnClickListener clickListener;
    public final AlertDialog dialog;

    public DismissingClickListener(View.OnClickListener clickListener, AlertDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // If the wrapped listener throws, the dismiss below is skipped and the dialog stays open.
        clickListener.onClick(v);
        dialog.dismiss();
    }
}
