package app.ui.listener2;

import android.content.IntentSender;

import in.mivatix.app.ui.activity.MainActivity;

/**
 * Receives the app update info and starts the update flow when it is reported available.
 */
public final class InAppUpdateListener implements d.h.a.d.a.h.b_2 {
    public final MainActivity activity;
    public final d.h.a.d.a.a.b_2 updateManager;

    public InAppUpdateListener(MainActivity mainActivity, d.h.a.d.a.a.b_2 updateManager) {
        this.activity = mainActivity;
        this.updateManager = updateManager;
    }

    @Override
    public final void d(Object obj) {
        TripDetailBaseActivity baseActivity = this.activity;
        d.h.a.d.a.a.b_2 manager = this.updateManager;
        d.h.a.d.a.a.a_2 updateInfo = (d.h.a.d.a.a.a_2) obj;
        // Starts the update flow when the reported availability is 2; its result arrives with request code 121
        if (updateInfo.o() == 2) {
            try {
                // 1 is the update type passed to the flow; MainActivity must handle request code
                // 121 for the outcome.
                manager.b(updateInfo, 1, baseActivity.activity, 121);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
