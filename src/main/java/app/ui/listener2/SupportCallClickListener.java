/*
 * Opens the phone dialer filled with the support number from remote-config key support_num.
 * Nothing happens when that value is empty.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.MainActivity;

public final class SupportCallClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SupportCallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        String supportNumber = activity.remoteConfig.getString("support_num");
        if (supportNumber.length() > 0) {
            // ACTION_DIAL only fills in the number and needs no call permission. The user still
            // has to press call.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + supportNumber));
            activity.startActivity(intent);
        }
    }
}
