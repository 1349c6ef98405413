package app.ui.listener2;

import in.mivatix.app.ui.activity.MainActivity;

import androidx.lifecycle.Observer;

import java.util.Objects;

/**
 * Rebuilds the options menu whenever a non-null count arrives.
 */
public final class MainActivityMenuObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object t) {
        MainActivity mainActivity = activity;
        Integer num = (Integer) t;
        Objects.requireNonNull(mainActivity);
        if (num != null) {
            mainActivity.invalidateOptionsMenu();
        }
    }

    public MainActivityMenuObserver(MainActivity activity) {
        this.activity = activity;
    }
}
