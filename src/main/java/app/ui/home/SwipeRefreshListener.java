/*
 * Handles pull-to-refresh by reloading all packages with an empty date range; loadPackages clears
 * the spinner at once rather than when data arrives.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Pull-to-refresh: reloads packages with an empty date range
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PackageListFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.loadPackages("", "");
    }

    public SwipeRefreshListener(PackageListFragment fragment) {
        this.fragment = fragment;
    }
}
