/*
 * Opens PodUploadActivity for the current trip when the bound view is tapped.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import in.mivatix.app.ui.activity.PodUploadActivity;
import in.mivatix.app.ui.activity.TrackDetailActivityNew;

import java.util.Objects;

public final class TrackDetailPodClickListener implements View.OnClickListener {
    public final TrackDetailActivityNew activity;

    public TrackDetailPodClickListener(TrackDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, PodUploadActivity.class);
        Gson gson = new Gson();
        // The trip travels as a Gson JSON string under the extra key "Trip"; changing the key or
        // field names must be matched where it is read.
        intent.putExtra("Trip", gson.toJson(activity.trip));
        activity.startActivity(intent);
    }
}
