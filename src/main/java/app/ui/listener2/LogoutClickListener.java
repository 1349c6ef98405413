package app.ui.listener2;

import android.view.View;

import in.mivatix.app.R;

/**
 * Asks for confirmation before logout; the final true and "yes" label go to showCustomPopup.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final TripDetailBaseActivity fragment;

    @Override
    public final void onClick(View v) {
        TripDetailBaseActivity tripDetailBaseActivity = fragment;
        tripDetailBaseActivity.showCustomPopup(R.drawable.ic_info_outline_black_24dp, tripDetailBaseActivity.getString(R.string.sure_logout), new LogoutConfirmListener(tripDetailBaseActivity), true, tripDetailBaseActivity.getString(R.string.yes));
    }

    public LogoutClickListener(TripDetailBaseActivity fragment) {
        this.fragment = fragment;
    }
}
