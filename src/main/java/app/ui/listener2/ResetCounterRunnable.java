/*
 * Sets the user screen's backPressCount back to zero when run, so a later back press starts
 * counting from scratch.
 */
package app.ui.listener2;

import in.mivatix.app.ui.activity.GetUserActivity;

// Runnable for resetting back button counter.
public final class ResetCounterRunnable implements Runnable {
    public final GetUserActivity activity;

    public ResetCounterRunnable(GetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() { this.activity.backPressCount = 0;
    }
}
