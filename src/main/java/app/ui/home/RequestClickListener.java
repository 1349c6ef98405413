package app.ui.home;

import android.view.View;

import app.remote.ApiClient;
import app.remote.AppUtils;

// Click listener in MapFragment that loads the trips list with an empty date range
public final class RequestClickListener implements View.OnClickListener {
    public final MapFragment owner;

    @Override
    public final void onClick(View view) {
        AppUtils.showLoadingDialog(owner.context);
        // Empty start and end strings request the trips list with no date range. The loading
        // dialog is shown first.
        ApiClient.getInstance(owner.context).fetchTripsList("", "", new MapCallback(owner));
    }

    public RequestClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
