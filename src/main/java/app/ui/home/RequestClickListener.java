package app.ui.home;

import android.view.View;

import app.remote.ApiClient;
import app.remote.AppUtils;

// Click listener in MapFragment that loads the trips list with an empty date range
public final class RequestClickListener implements View.OnClickListener {
    public final MapFragment owner;

    @Override
    public final void onClick(View view) {
        MapFragment fragment = owner;
        AppUtils.showLoadingDialog(fragment.context);
        // Empty start and end strings request the trips list with no date range. The loading
        // dialog is shown first.
        ApiClient.getInstance(fragment.context).fetchTripsList("", "", new MapCallback(fragment));
    }

    public RequestClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
