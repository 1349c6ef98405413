package app.ui.home;

import android.view.View;

import app.remote.ApiClient;
import app.remote.AppUtils;

// Click listener that shows the loading dialog and starts a reload through the API client
public final class ReloadClickListener implements View.OnClickListener {
    /**
     * Only the owning fragment is read from the holder; the reload result goes to a new Holder
     * for that fragment.
     */
    public final PackageListFragment.Holder holder;

    @Override
    public final void onClick(View view) {
        PackageListFragment fragment = holder.owner;
        AppUtils.showLoadingDialog(fragment.context);
        ApiClient.getInstance(fragment.context).fetchTripsList("", "", new PackageListFragment.Holder(fragment));
    }

    public ReloadClickListener(PackageListFragment.Holder holder) {
        this.holder = holder;
    }
}
