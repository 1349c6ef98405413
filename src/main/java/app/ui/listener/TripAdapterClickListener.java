/*
 * Click handler for one row in the TripAdapter list. It stores the row's item as
 * adapter.currentItem, then either shows the SMS-sent dialog, shows a low-balance toast or opens
 * the track detail screen with the item as JSON.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import in.mivatix.app.R;
import in.mivatix.app.adapter.TripAdapter;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;
import common.util.HttpUtils;

public final class TripAdapterClickListener implements View.OnClickListener {
    public final TripAdapter adapter;
    public final int position;

    public TripAdapterClickListener(TripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // get throws if position is no longer inside items.
        adapter.currentItem = adapter.items.get(position);
        // Unlike the map list, this tests status, not lastLoc.status; lastLoc is read only
        // when status is ALLOWED.
        if ("None".equals(adapter.currentItem.status) || "PENDING".equals(adapter.currentItem.status) || ("ALLOWED".equals(adapter.currentItem.status) && adapter.currentItem.lastLoc.address.equals("None"))) {
            // The phone number is turned into a string with String.valueOf before it is passed on.
            adapter.showSmsSentDialog(String.valueOf(adapter.currentItem.phoneNumber));
        } else if ("".equals(adapter.currentItem.status)) {
            HttpUtils.showToast(adapter.context, R.string.low_balance_pls_recharge_first, adapter.context, Toast.LENGTH_SHORT);
        } else {
            // Gson turns the whole item into JSON, sent as the "Trip" extra.
            adapter.context.startActivity(new Intent(adapter.context, TrackDetailActivityNew.class).putExtra("Trip", new Gson().toJson(adapter.currentItem)));
        }
    }
}
