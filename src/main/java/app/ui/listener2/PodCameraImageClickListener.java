/*
 * Saves a captured bitmap to the device's image media store, resolves it to a file path with
 * AppHelpers.realPathFromUri, shows the file name on the activity and hands the file to
 * PodUploadActivity.uploadPod; any exception on the way is logged and shown as a server-error
 * toast.
 */
package app.ui.listener2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.PodUploadActivity;

import java.io.File;
import java.util.Objects;

public final class PodCameraImageClickListener implements View.OnClickListener {
    public final PodUploadActivity activity;
    public final Bitmap bitmap;

    public PodCameraImageClickListener(PodUploadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        // The bitmap is fixed at construction, so each tap inserts the same image again as a new
        // "pod_doc" media entry.
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View view) {

        Objects.requireNonNull(activity);

        try {
            // insertImage returns null on failure, so Uri.parse or the path lookup throws and the
            // catch tells the user, as uploadPod does when the file cannot be read.
            String path = AppHelpers.realPathFromUri(activity, Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "pod_doc", null)));
            File file = new File(path);

            activity.imageUploadName.setText(file.getName());
            Log.e("PATH", "" + path);
            activity.uploadPod(new File(path));

        } catch (Exception e) {
            Log.e("Error", "" + e);
            Toast.makeText(activity, activity.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
        }
    }
}
