package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;
import common.util.HttpUtils;

import java.util.Objects;

/**
 * Handles a pick from the options list for a row without consent. Each viewModel action uses
 * adapter.currentItem's phone number or trip ID, together with the consent popup dialog. The
 * delete waits for DeleteConfirmListener, which runs from a confirmation popup. The share option
 * hands a fixed text message to any app that can send plain text.
 */
public final class MapOptionsClickListener implements DialogInterface.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final AlertDialog dialog;

    public MapOptionsClickListener(MapRvAdapter2 adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(adapter);
        // Options: 0 resend consent, 1 change consent, 2 delete, 3 share consent link
        if (which != 0) {
            if (which == 1) {
                adapter.viewModel.refresh(dialog, adapter.currentItem.phoneNumber);
            } else if (which == 2) {
                adapter.showPopupDialog(R.drawable.ic_info_outline_black_24dp, adapter.context.getString(R.string.sure_to_delete), new DeleteConfirmListener(adapter, dialog), true, adapter.context.getString(R.string.yes));
            } else if (which == 3) {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", "Hello,\nClick to send SMS for providing permission\nअनुमति SMS भेजने के लिए यहाँ क्लिक करे \nhttps://dashboard.routely.example/concent \nThen press Send\nTeam Routely");
                // resolveActivity returns null when no installed app handles ACTION_SEND with
                // text/plain. Checking first avoids an ActivityNotFoundException from
                // startActivity.
                if (sendIntent.resolveActivity(adapter.context.getPackageManager()) != null) {
                    adapter.context.startActivity(sendIntent);
                    // The return means the toast below only shows when no app is found.
                    return;
                }
                HttpUtils.showToast(adapter.context, R.string.no_activity_present_to_share, adapter.context, Toast.LENGTH_LONG);
            }
        } else {
            adapter.viewModel.resendConsentSms(dialog, adapter.currentItem.phoneNumber);
        }
    }
}
