/*
 * Handles completion of a remote config task. On success it copies the vh_types value into storage
 * through PrefsUtil under the same key and logs it together with support_num. A failed task writes
 * nothing, so any value stored earlier stays.
 */
package app.ui.listener2;

import android.util.Log;

import app.remote.PrefsUtil;
import in.mivatix.app.ui.activity.MainActivity;

import java.util.Objects;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainActivityConfigCompleteListener implements OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task task) {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        if (task.isSuccessful()) {
            String string = activity.remoteConfig.getString("vh_types");
            PrefsUtil.putPrefString(activity.context, "vh_types", string);
            Log.e("MainActivityTag", "onCreate: vh types are " + string + activity.remoteConfig.getString("support_num"));
        }
    }

    public MainActivityConfigCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
}
