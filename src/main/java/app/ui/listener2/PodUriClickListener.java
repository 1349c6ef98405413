/*
 * Resolves a given content Uri to a file path, shows that file's name on PodUploadActivity and
 * uploads it with uploadPod.
 */
package app.ui.listener2;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import in.mivatix.app.ui.activity.PodUploadActivity;

import java.io.File;
import java.util.Objects;

public final class PodUriClickListener implements View.OnClickListener {
    public final PodUploadActivity activity;
    public final Uri uri;

    public PodUriClickListener(PodUploadActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // Failures, including a null path making new File throw, are only logged; unlike the
        // camera listener, no toast tells the user.
        try {
            String path = AppHelpers.realPathFromUri(activity, uri);

            Log.e("PATH", "" + path);
            File file = new File(path);

            activity.imageUploadName.setText(file.getName());
            activity.uploadPod(file);

        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }
}
