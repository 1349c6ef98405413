/*
 * Tests uploading a proof-of-delivery image for a trip. Each test creates a trip with consent and
 * one location point, then openUpload opens the trip's detail screen and follows its upload card
 * to PodUploadActivity. With storage and camera permissions granted, a gallery pick is answered
 * with a content uri whose bytes the server must store under the trip's pod name, and the detail
 * screen then offers to view it. With the permissions denied through Dexter's activity, no picker
 * appears and the trip's pod stays empty.
 */
package in.mivatix.app.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.karumi.dexter.DexterActivity;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import in.mivatix.app.Backend;
import in.mivatix.app.R;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PodUploadActivityTest {
    private BackendServer server;
    private String tripId;

    @Before
    public void trip() throws Exception {
        server = Backend.start();
        tripId = TrackDetailHistoryActivityTest.tripWithConsent(server);
        // Gives the trip one tracked point before the detail screen opens.
        server.addPoint(tripId, 18.52, 73.85, "2024-05-01 10:00:00");
    }

    /** Opens the detail screen and taps "upload POD", as the user does; returns the upload screen. */
    private PodUploadActivity openUpload() {
        TrackDetailActivityNew detail = Robolectric.buildActivity(TrackDetailActivityNew.class,
                TrackDetailHistoryActivityTest.detailIntent(server, tripId)).setup().get();
        // Before any POD exists, the detail screen offers the upload card.
        assertEquals(View.VISIBLE, detail.cvUploadPod.getVisibility());
        detail.cvUploadPod.performClick();
        return Robolectric.buildActivity(PodUploadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    // Pick an image from the gallery, upload it, and view it from the detail screen.
    @Test
    public void aPickedImageIsUploadedAndOpensFromTheDetailScreen() {
        // With both permissions granted up front, the select button goes straight to the source
        // choice without a permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PodUploadActivity upload = openUpload();
        upload.findViewById(R.id.btn_select_pod).performClick();
        // Item 0 of the choice dialog is the gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(222, pick.requestCode);

        // A small byte array served as the picked image; the server must store exactly these
        // bytes.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The shadow content resolver returns this array whenever the picked uri is opened.
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // Delivers the gallery result to the pick request started above, as the system would.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        upload.findViewById(R.id.btn_upload_pod).performClick();
        Backend.waitUntil(upload::isFinishing);
        assertEquals("POD uploaded.", ShadowToast.getTextOfLatestToast());
        String pod = (String) server.trip(tripId).get("pod");
        // The stored name is the trip id plus the picked uri's last segment, so media/42 gives
        // pod/<tripId>_42.jpg.
        assertEquals("pod/" + tripId + "_42.jpg", pod);
        assertArrayEquals(image, server.media(pod));

        TrackDetailActivityNew detail = Robolectric.buildActivity(TrackDetailActivityNew.class,
                TrackDetailHistoryActivityTest.detailIntent(server, tripId)).setup().get();
        // Once a POD is stored, the upload card is hidden on a freshly opened detail screen.
        assertEquals(View.GONE, detail.cvUploadPod.getVisibility());
        detail.cvPodUploaded.performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Viewing opens the stored file under the server's /media/ path.
        assertEquals("/media/" + pod, view.getData().getPath());
    }

    // A denied permission offers no picker and uploads nothing.
    @Test
    public void aDeniedPermissionUploadsNothing() {
        PodUploadActivity upload = openUpload();
        upload.findViewById(R.id.btn_select_pod).performClick();
        // Without granted permissions, the select button starts Dexter's activity to ask for them.
        Intent asked = shadowOf(upload).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Denies both requested permissions, one result per entry.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(dexter.isFinishing());
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Passes whether the choice dialog was never created or exists but is not showing.
        assertTrue(choice == null || !choice.isShowing());
        assertEquals(View.GONE, upload.findViewById(R.id.btn_upload_pod).getVisibility());
        // The trip's pod field is still the empty string.
        assertEquals("", server.trip(tripId).get("pod"));
    }
}
