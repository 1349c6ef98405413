/*
 * Reacts to each new package list by dismissing the loading dialog and switching between the list
 * and the empty_state view. A non-empty list gets a vertical LinearLayoutManager on the calling
 * thread. Its adapter is built in the background by SetAdapterRunnable2, which attaches it back on
 * the UI thread.
 */
package app.ui.home;

import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import in.mivatix.app.R;

import java.util.List;

import app.remote.AppUtils;

// Observes the package list: shows the empty state, or builds the adapter on a background thread
public final class PackagesObserver implements Observer {
    public final PackageListFragment fragment;
    public final View rootView;

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // A null emission is ignored entirely, so the loading dialog stays up and the views are
        // unchanged.
        if (list != null) {
            AppUtils.dismissLoadingDialog();
            if (list.size() == 0) {
                fragment.packageList.setVisibility(View.GONE);
                rootView.findViewById(R.id.empty_state).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.empty_state).setVisibility(View.GONE);
                fragment.packageList.setVisibility(View.VISIBLE);
                // A new layout manager is set on every non-empty emission, before the background
                // task creates and attaches the adapter.
                fragment.packageList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AsyncTask.execute(new SetAdapterRunnable2(fragment, list));
            }
        }
    }

    public PackagesObserver(PackageListFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }
}
