/*
 * Observes the package list and records in adapters[0] which view a showcase should point at. A
 * null or non-empty list selects the package list view; an empty list selects the placeholder
 * list, which this also makes visible. The caller sees the chosen target through the shared array.
 */
package app.ui.listener2;

import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public final class MainActivityPackageListObserver implements Observer {
    public final MainActivity activity;
    /**
     * Shared with the creator, so it must have at least one slot; only slot 0 is written, and each
     * change overwrites it.
     */
    public final Target[] adapters;

    @Override
    public final void onChanged(Object t) {
        List list = (List) t;
        Objects.requireNonNull(activity);
        if (list == null || list.size() >= 1) {
            adapters[0] = new ViewTarget(R.id.rvListPackages, activity);
        } else {
            activity.dummyScreenList.setVisibility(View.VISIBLE);
            adapters[0] = new ViewTarget(R.id.dummy_screen_list, activity);
        }
    }

    public MainActivityPackageListObserver(MainActivity activity, Target[] adapters) {
        this.activity = activity;
        this.adapters = adapters;
    }
}
