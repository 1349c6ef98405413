/*
 * Opens the help video URL from remote-config key traqo_help_vid in whichever app handles a VIEW
 * intent for it.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.mivatix.app.ui.activity.MainActivity;

public final class HelpVideoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HelpVideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String videoUrl = activity.remoteConfig.getString("traqo_help_vid");
        // An empty value ignores the click silently.
        if (videoUrl.length() > 0) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Any exception from parsing or starting the activity, including when no app can open
            // the URL, is only printed, so the click fails quietly.
            try {
                intent.setData(Uri.parse(videoUrl));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
