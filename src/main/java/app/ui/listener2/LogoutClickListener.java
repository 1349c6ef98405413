package app.ui.listener2;

import android.view.View;

import in.mivatix.app.R;

/**
 * Asks for confirmation before logout; the final true and "yes" label go to showCustomPopup.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final TripDetailBaseActivity activity;

    @Override
    public final void onClick(View v) {
        activity.showCustomPopup(R.drawable.ic_info_outline_black_24dp, activity.getString(R.string.sure_logout), new LogoutConfirmListener(activity), true, activity.getString(R.string.yes));
    }

    public LogoutClickListener(TripDetailBaseActivity activity) {
        this.activity = activity;
    }
}
