package app.ui.listener2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Opens the mail app from the KYC popup, so the user can find the verification mail; with no mail
 * app installed it only shows a message.
 */
public final class KycOpenMailClickListener implements View.OnClickListener {
    public final TripDetailBaseActivity activity;

    public KycOpenMailClickListener(TripDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showMessage("No mail app found");
        }
    }
}
