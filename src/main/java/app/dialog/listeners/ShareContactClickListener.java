/*
 * Lets the share dialog pick a phone contact: with contact permissions it opens the system picker,
 * and without them it asks for READ_CONTACTS using the dialog's own request code.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import app.remote.AppUtils;
import in.mivatix.app.ui.dialog.ShareAppDialog;

public final class ShareContactClickListener implements View.OnClickListener {
    public final ShareAppDialog dialog;

    public ShareContactClickListener(ShareAppDialog shareAppDialog) {
        this.dialog = shareAppDialog;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.hasPermissions(dialog.context, AppUtils.CONTACT_PERMISSIONS)) {
            // Uses the same request code, 1005, as the add-trip dialog's contact picker.
            dialog.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1005);
        } else {
            dialog.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, dialog.permissionRequestCode);
        }
    }
}
