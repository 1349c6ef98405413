package app.ui.listener2;

import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.MainActivity;

import java.util.List;
import java.util.Objects;

import b.p.Observer;
import d.g.a.a.n.a_2;
import d.g.a.a.n.b_2;

/**
 * Fills adapters[0] and picks which view it binds to; the array lets the caller read the result.
 */
public final class MainActivityPackageListObserver implements Observer {
    public final MainActivity activity;
    public final a_2[] adapters;

    @Override
    public final void onChanged(Object t) {
        MainActivity mainActivity = activity;
        a_2[] baseAdapterArr = adapters;
        List list = (List) t;
        Objects.requireNonNull(mainActivity);
        // A null or non-empty list binds the real package list; an empty list shows and binds the
        // placeholder.
        if (list == null || list.size() >= 1) {
            baseAdapterArr[0] = new b_2(R.id.rvListPackages, mainActivity);
        } else {
            mainActivity.dummyScreenList.setVisibility(View.VISIBLE);
            baseAdapterArr[0] = new b_2(R.id.dummy_screen_list, mainActivity);
        }
    }

    public MainActivityPackageListObserver(MainActivity activity, a_2[] adapters) {
        this.activity = activity;
        this.adapters = adapters;
    }
}
