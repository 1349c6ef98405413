/*
 * Starts a Dexter request for storage-read and camera permissions when the bound view is tapped,
 * handing the outcome to PodUploadPermissionListener.
 */
package app.ui.listener2;

import android.view.View;

import com.karumi.dexter.Dexter;

import in.mivatix.app.ui.activity.PodUploadActivity;

import java.util.Objects;

/**
 * Requests storage and camera access first; PodUploadPermissionListener continues once Dexter reports
 * the result.
 */
public final class PodPickerClickListener implements View.OnClickListener {
    public final PodUploadActivity activity;

    public PodPickerClickListener(PodUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // Nothing is requested until check() runs, so it must stay last in the chain, after
        // withListener.
        Dexter.withActivity(activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new PodUploadPermissionListener(activity)).check();
    }
}
