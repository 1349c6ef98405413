/*
 * Opens the share-app dialog on the fragment manager that ShareAppDialog.Config holds, under the
 * config's tag. Any fragment already under that tag is dismissed and removed first, so repeated
 * taps end with a single dialog.
 */
package app.ui.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.mivatix.app.ui.dialog.ShareAppDialog;

public final class
ShowShareDialogListener implements View.OnClickListener {

    public final
    BundleDebugActivity fragment;

    public ShowShareDialogListener(
            BundleDebugActivity
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onClick(View v) {

        ShareAppDialog.Config config =
                new ShareAppDialog
                        .Config(
                        fragment.getFragmentManager());

        ShareAppDialog dialog = new ShareAppDialog();
        dialog.config = config;

        FragmentManager fragmentManager = config.fragmentManager;
        String tag = config.tag;

        // Dismiss and remove a dialog already shown under the same tag
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            ((DialogFragment) existing).dismiss();
            // The removal is committed in its own transaction after dismiss. The cast above
            // requires any fragment under this tag to be a DialogFragment.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(existing);
            transaction.commit();
        }

        // show commits its own transaction, which adds the new dialog under the same tag.
        dialog.show(fragmentManager, tag);
    }
}
