/*
 * Watches a list and, when it arrives non-null but empty, shows the bottom placeholder and the
 * placeholder add button. A null or non-empty list changes nothing, and this observer never hides
 * those views again.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.ui.activity.MainActivity;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

public final class MainActivityEmptyListObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object t) {
        List list = (List) t;
        Objects.requireNonNull(activity);
        if (list == null || list.size() >= 1) {
        } else {
            activity.dummyScreenBottom.setVisibility(View.VISIBLE);
            activity.dummyFabAdd.setVisibility(View.VISIBLE);
        }
    }

    public MainActivityEmptyListObserver(MainActivity activity) {
        this.activity = activity;
    }
}
