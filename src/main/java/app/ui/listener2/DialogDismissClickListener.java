/*
 * Dismisses the activity's popupDialog on each click; the dialog must be set before the click, or
 * the call throws NullPointerException.
 */
package app.ui.listener2;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final TripDetailBaseActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.popupDialog.dismiss();
    }

    public DialogDismissClickListener(TripDetailBaseActivity activity) {
        this.activity = activity;
    }
}
