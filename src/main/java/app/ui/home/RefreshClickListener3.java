package app.ui.home;

import android.view.View;

import app.remote.AppUtils;

// Refresh button: shows the loading dialog and reloads packages with an empty date range
public final class RefreshClickListener3 implements View.OnClickListener {
    public final PackageListFragment fragment;

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(fragment.context);
        fragment.loadPackages("", "");
    }

    public RefreshClickListener3(PackageListFragment fragment) {
        this.fragment = fragment;
    }
}
