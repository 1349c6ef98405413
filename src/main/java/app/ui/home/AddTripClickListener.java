/*
 * Opens AddTripDialog over the map screen through the host activity's fragment manager, under the
 * tag add_trip_dialog.
 */
package app.ui.home;

import android.view.View;

import in.mivatix.app.ui.dialog.AddTripDialog;

public final class AddTripClickListener implements android.view.View.OnClickListener {
    public final MapFragment fragment;

    public AddTripClickListener(final MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // getActivity() must be non-null, so the fragment has to be attached when clicked.
        new AddTripDialog().show(fragment.getActivity().getSupportFragmentManager(), "add_trip_dialog");
    }
}
