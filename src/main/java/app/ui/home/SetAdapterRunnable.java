/*
 * Attaches whatever adapter the fragment's adapter field holds, at the moment it runs, to the
 * package list.
 */
package app.ui.home;

public final class
SetAdapterRunnable implements Runnable {

    public final
    PackageListFragment fragment;

    public SetAdapterRunnable(
            PackageListFragment
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void run() {

        fragment.packageList.setAdapter(fragment.adapter);
    }
}
