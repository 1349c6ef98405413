/*
 * Observes an Integer and asks the activity to rebuild its options menu whenever a non-null value
 * arrives; the number itself is not read.
 */
package app.ui.listener2;

import in.mivatix.app.ui.activity.MainActivity;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class MainActivityMenuObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object t) {
        // The cast throws ClassCastException if the observed data holds anything but an Integer.
        Integer num = (Integer) t;
        Objects.requireNonNull(activity);
        if (num != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public MainActivityMenuObserver(MainActivity activity) {
        this.activity = activity;
    }
}
