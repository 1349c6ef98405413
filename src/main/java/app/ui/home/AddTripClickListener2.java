/*
 * Opens a new AddTripDialog under the tag "add_trip_dialog" on the host activity's support
 * fragment manager, once per click. The fragment must be attached, because getActivity() is used
 * without a null check.
 */
package app.ui.home;

import android.view.View;

import in.mivatix.app.ui.dialog.AddTripDialog;

public final class
AddTripClickListener2 implements View.OnClickListener {

    public final
    PackageListFragment fragment;

    public AddTripClickListener2(
            PackageListFragment
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onClick(View v) {

        AddTripDialog
                dialog =
                new AddTripDialog();

        dialog.show(

                fragment
                        .getActivity()
                        .getSupportFragmentManager(),
                "add_trip_dialog");
    }
}
