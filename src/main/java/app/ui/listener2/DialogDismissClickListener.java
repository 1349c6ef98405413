package app.ui.listener2;

import android.view.View;

/**
 * Throws when the activity's dialog is null.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final TripDetailBaseActivity fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.popupDialog.dismiss();
    }

    public DialogDismissClickListener(TripDetailBaseActivity fragment) {
        this.fragment = fragment;
    }
}
