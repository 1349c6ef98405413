package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;
import common.util.HttpUtils;

/**
 * Click handler for one map list row. It stores the row's item as adapter.currentItem, the shared
 * state that the later dialogs and listeners read. It then sends the item to a trip dialog, a
 * low-balance toast or the track detail screen, based on its status strings.
 */
public final class MapTripClickListener implements View.OnClickListener {
    public final MapRvAdapter2 adapter;
    public final int position;

    public MapTripClickListener(MapRvAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // position is fixed when the listener is built. get throws if the list has shrunk below
        // it.
        adapter.currentItem = adapter.items.get(position);
        // equals is called on status and lastLoc.status, so both must be non-null.
        if (adapter.currentItem.status.equals("None")) {
            adapter.showTripDialog(adapter.currentItem, false);
        } else if (adapter.currentItem.lastLoc.status.equals("PENDING") || (adapter.currentItem.lastLoc.status.equals("ALLOWED") && adapter.currentItem.lastLoc.address.equals("None"))) {
            adapter.showTripDialog(adapter.currentItem, true);
        } else if (adapter.currentItem.lastLoc.status.equals("")) {
            HttpUtils.showToast(adapter.context, R.string.low_balance_pls_recharge_first, adapter.context, Toast.LENGTH_SHORT);

        } else {
            // The whole item is turned into JSON by Gson and passed as the "Trip" extra.
            adapter.context.startActivity(new Intent(adapter.context, TrackDetailActivityNew.class).putExtra("Trip", new Gson().toJson(adapter.currentItem)));

        }
    }
}
