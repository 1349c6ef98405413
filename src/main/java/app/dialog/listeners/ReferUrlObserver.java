package app.dialog.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import in.mivatix.app.ui.dialog.ShareAppDialog;

import java.util.Objects;

/**
 * Stores each new refer URL so the SMS request can send it.
 */
public final class ReferUrlObserver implements Observer {
    public final ShareAppDialog dialog;

    public ReferUrlObserver(ShareAppDialog shareAppDialog) {
        this.dialog = shareAppDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAppDialog shareAppDialog = this.dialog;
        String str = (String) obj;
        Objects.requireNonNull(shareAppDialog);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onChanged: referUrl");
        stringBuilder.append(str);
        Log.e("recent_contact_dialog", stringBuilder.toString());
        // Kept in pendingTitle; SendSmsCallback reads it from there as refer_short_url.
        shareAppDialog.pendingTitle = str;
    }
}
