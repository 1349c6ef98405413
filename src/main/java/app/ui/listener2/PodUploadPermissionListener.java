/*
 * Dexter permission callback for PodUploadActivity. Once every permission is granted, the first
 * option starts a gallery pick with request code 222 and the second starts a camera capture with
 * code 111. The activity then receives the image in its activity-result handling under those
 * codes. A denial ends the flow with no message.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import in.mivatix.app.ui.activity.PodUploadActivity;

import java.util.List;

/**
 * After the Dexter permission check, offers PodUploadActivity a choice of gallery or camera once
 * both permissions are granted.
 */
public class PodUploadPermissionListener implements MultiplePermissionsListener {

    public final PodUploadActivity activity;

    public PodUploadPermissionListener(PodUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiPermissionReport) {
        // Without both permissions there is nothing to pick with (the camera intent would throw).
        if (!multiPermissionReport.areAllPermissionsGranted()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The order of this array sets the which index: 0 is the gallery and 1 is the camera.
        // Reordering the array needs the switch changed to match.
        CharSequence[] options = {"Select photo from gallery", "Capture photo from camera"};
        builder.setTitle("Select Action").setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // Wrapping ACTION_PICK in a chooser lets the user pick the app. Code 222
                        // must match the gallery branch in the activity's result handling.
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 222);
                        break;
                    case 1:
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // No output URI is set, so the camera app returns only a small thumbnail
                        // in the result extras under code 111.
                        activity.startActivityForResult(intent, 111);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing shows the system permission prompt again without showing any explanation
        // first.
        token.continuePermissionRequest();
    }
}
