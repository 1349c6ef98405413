package in.mivatix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripInfo;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.ResponseCallback;
import app.ui.listener2.PodAlreadyUploadedClickListener;
import app.ui.listener2.PodCameraImageClickListener;
import app.ui.listener2.PodPickerClickListener;
import app.ui.listener2.PodUriClickListener;
import app.ui.listener2.TripDetailBaseActivity;

import in.mivatix.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads the proof of delivery (POD) of one trip (extra "Trip", TripInfo as JSON). The picker
 * asks for storage and camera access, then for the gallery (request 222) or the camera (111); the
 * chosen image is previewed and sent when the upload button is tapped.
 */
public class PodUploadActivity extends TripDetailBaseActivity {

    public TripInfo trip;
    public TextView imageUploadName;
    public ImageView podPreview;
    public View selectPodButton;
    public View uploadPodButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_upload);
        setTitle(getString(R.string.upload_pod));

        trip = new Gson().fromJson(getIntent().getStringExtra("Trip"), TripInfo.class);
        if (trip == null) {
            finish();
            return;
        }
        imageUploadName = findViewById(R.id.tv_pod_file_name);
        podPreview = findViewById(R.id.iv_pod_preview);
        selectPodButton = findViewById(R.id.btn_select_pod);
        uploadPodButton = findViewById(R.id.btn_upload_pod);
        // Nothing is chosen yet, so there is nothing to upload.
        uploadPodButton.setVisibility(View.GONE);
        showPodState();
    }

    /**
     * A trip that has a POD only tells so; otherwise the picker asks for an image.
     */
    public void showPodState() {
        if (trip.pod != null && !trip.pod.equals("")) {
            imageUploadName.setText(new File(trip.pod).getName());
            selectPodButton.setOnClickListener(new PodAlreadyUploadedClickListener(this));
        } else {
            selectPodButton.setOnClickListener(new PodPickerClickListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 222 && data.getData() != null) {
            // Picked from the gallery: PodUriClickListener resolves the file and uploads it.
            Uri uri = data.getData();
            Glide.with(this).load(uri).into(podPreview);
            uploadPodButton.setOnClickListener(new PodUriClickListener(this, uri));
            uploadPodButton.setVisibility(View.VISIBLE);
        } else if (requestCode == 111 && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Captured by the camera: only a thumbnail arrives in "data"; PodCameraImageClickListener
            // saves it to the media store and uploads that file.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            podPreview.setImageBitmap(bitmap);
            uploadPodButton.setOnClickListener(new PodCameraImageClickListener(this, bitmap));
            uploadPodButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the file as base64 in a JSON POST. On "success" the reply's "pod" becomes the trip's
     * POD, the lists are told to reload and the screen closes; otherwise a toast says it failed.
     */
    public void uploadPod(File file) {
        String fileData;
        try {
            fileData = Base64.encodeToString(readBytes(file), Base64.NO_WRAP);
        } catch (IOException e) {
            Toast.makeText(context, getString(R.string.server_error_pls_check_conn), Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("trip_id", trip.tripId);
            json.put("file_name", file.getName());
            json.put("file_data", fileData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.showLoadingDialog(context);
        ApiClient.getInstance(context).sendRequest(json, "https://dashboard.example/api/b/trip/upload_pod/", new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                AppUtils.dismissLoadingDialog();
                if (response.optString("status").equals("success")) {
                    trip.pod = response.optString("pod");
                    Toast.makeText(context, "POD uploaded.", Toast.LENGTH_LONG).show();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("refresh_data"));
                    uploadPodButton.setVisibility(View.GONE);
                    showPodState();
                    finish();
                } else {
                    Toast.makeText(context, getString(R.string.server_error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String error) {
                AppUtils.dismissLoadingDialog();
            }
        });
    }

    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return bytes;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
