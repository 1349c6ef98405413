package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Pull-to-refresh: reloads packages with an empty date range
public final class SwipeRefreshListener implements SwipeRefreshLayout.h_2 {
    public final PackageListFragment fragment;

    @Override
    public final void a() {
        fragment.loadPackages("", "");
    }

    public SwipeRefreshListener(PackageListFragment fragment) {
        this.fragment = fragment;
    }
}
