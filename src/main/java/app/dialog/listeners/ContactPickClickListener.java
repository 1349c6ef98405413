/*
 * Opens the system contact picker from the add-trip dialog when contact permissions are held;
 * otherwise it hands off to the host activity, which must be a MainActivity for the cast to
 * succeed.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.dialog.AddTripDialog;

public final class ContactPickClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;

    public ContactPickClickListener(AddTripDialog addTripDialog) {
        this.dialog = addTripDialog;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.hasPermissions(dialog.context, AppUtils.CONTACT_PERMISSIONS)) {
            // The picked contact comes back to the dialog's onActivityResult under request code
            // 1005.
            dialog.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1005);
        } else {
            ((MainActivity) dialog.getActivity()).requestLocationPermission(null);
        }
    }
}
