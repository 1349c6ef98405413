package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.mivatix.app.adapter.MapRvAdapter2;

import java.util.Objects;

/**
 * Sends a local broadcast with the action "view_list_view" and no extras. Only receivers
 * registered with LocalBroadcastManager in the same app process get it.
 */
public final class ViewListBroadcastListener implements View.OnClickListener {
    public final MapRvAdapter2 adapter;

    public ViewListBroadcastListener(MapRvAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Fails fast with a NullPointerException if the listener was built without an adapter.
        Objects.requireNonNull(adapter);
        Intent intent = new Intent("view_list_view");
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
    }
}
