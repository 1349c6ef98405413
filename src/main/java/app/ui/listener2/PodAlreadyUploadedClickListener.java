/*
 * Tapping the bound view only shows a long toast saying the POD has already been uploaded; no
 * upload, file access or navigation happens.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.Toast;

import in.mivatix.app.ui.activity.PodUploadActivity;

import java.util.Objects;

public final class PodAlreadyUploadedClickListener implements View.OnClickListener {
    public final PodUploadActivity activity;

    public PodAlreadyUploadedClickListener(PodUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Toast.makeText(activity, " POD already uploaded.", Toast.LENGTH_LONG).show();
    }
}
