/*
 * Builds a ListAdapter2 from the package list off the main thread, stores it on the fragment, then
 * has SetAdapterRunnable attach it on the UI thread.
 */
package app.ui.home;

import in.mivatix.app.adapter.ListAdapter2;

import java.util.List;

// Creates the package list adapter, then attaches it on the UI thread
public final class SetAdapterRunnable2 implements Runnable {
    public final PackageListFragment fragment;
    public final List items;

    @Override
    public final void run() {
        fragment.adapter = new ListAdapter2(items);
        // If the fragment is detached, the adapter is stored but never attached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SetAdapterRunnable(fragment));
        }
    }

    public SetAdapterRunnable2(PackageListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }
}
