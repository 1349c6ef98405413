/*
 * Starts the app tour on the host activity when clicked. The cast requires the fragment's activity
 * to be a MainActivity.
 */
package app.ui.home;

import android.view.View;

import in.mivatix.app.ui.activity.MainActivity;

public final class
OpenMainMenuListener implements View.OnClickListener {

    public final
    PackageListFragment fragment;

    public OpenMainMenuListener(
            PackageListFragment
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onClick(View v) {

        ((MainActivity) fragment.getActivity()).startAppTour();
    }
}
