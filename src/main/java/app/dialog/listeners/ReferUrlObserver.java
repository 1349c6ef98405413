/*
 * Observer that copies each emitted refer URL into ShareAppDialog, so the SMS request made later
 * uses the newest value.
 */
package app.dialog.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import in.mivatix.app.ui.dialog.ShareAppDialog;

import java.util.Objects;

public final class ReferUrlObserver implements Observer {
    public final ShareAppDialog dialog;

    public ReferUrlObserver(ShareAppDialog shareAppDialog) {
        this.dialog = shareAppDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a String, or this cast throws ClassCastException.
        String referUrl = (String) obj;
        Objects.requireNonNull(dialog);
        Log.e("recent_contact_dialog", "onChanged: referUrl" + referUrl);
        // SendSmsCallback sends it as refer_short_url.
        dialog.referUrl = referUrl;
    }
}
