/*
 * Receives the result of an app update check for MainActivity and, when the Play store reports an
 * update, starts an immediate update flow. Nothing happens when no update is available.
 */
package app.ui.listener2;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import in.mivatix.app.ui.activity.MainActivity;

public final class InAppUpdateListener implements OnSuccessListener {
    public final MainActivity activity;
    public final AppUpdateManager updateManager;

    public InAppUpdateListener(MainActivity mainActivity, AppUpdateManager updateManager) {
        this.activity = mainActivity;
        this.updateManager = updateManager;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success listener is raw-typed, so the result arrives as Object and must be an
        // AppUpdateInfo for this cast to succeed.
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // Starts the update flow when an update is available; its result arrives with request code 121
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // MainActivity must handle request code 121 for the outcome.
                updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity.activity, 121);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the flow is only printed, and the app keeps running its
                // installed version.
                e.printStackTrace();
            }
        }
    }
}
