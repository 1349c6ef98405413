package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import in.mivatix.app.ui.activity.TrackDetailActivityNew;

/**
 * The POD is viewed in a browser built from the trip's pod; a null path yields a URL
 * ending in "null".
 */
public final class TrackDetailViewPodClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    public TrackDetailViewPodClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity.context, "Open with browser to view POD",
                Toast.LENGTH_SHORT).show();
        String url = "https://dashboard.portal.example/media/" + activity.trip.pod;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        activity.startActivity(browserIntent);
    }
}
