/*
 * Checks how the messaging service handles incoming pushes, using Robolectric's shadow of the
 * notification manager to see what gets posted. Each test starts the Backend and sets up the
 * service. push builds a Bundle shaped like a delivered message and passes it straight to
 * onMessageReceived. tap fires a notification's content intent and reads which activity it
 * started. The tests expect a push with gcm.notification keys to be stored in the Notification
 * table and posted under id 1. A data push is expected to be broadcast as fcm_data and, depending
 * on its msg value, posted under id 2.
 */
package in.mivatix.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import in.mivatix.app.Backend;
import in.mivatix.app.database.AppDatabase;
import in.mivatix.app.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        // Must run before the other two steps, since the notification shadow is taken from
        // Backend.context().
        Backend.start();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = shadowOf((NotificationManager) Backend.context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers a push as the push host does: the message wraps the push's bundle. */
    private void push(String... pairs) {
        Bundle bundle = new Bundle();
        // Every push carries a sender, whatever pairs the test passes.
        bundle.putString("from", "1234567890");
        // Arguments are read as key, value, key, value. push("msg", "x", "title", "y") stores
        // msg=x and title=y. An odd count makes pairs[i + 1] throw.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        // The condition is already true; the call only lets work the service queued run before the
        // test asserts on it.
        Backend.waitUntil(() -> true);
    }

    /** Taps the notification: sends its content intent and returns the started activity's intent. */
    private static Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // Takes the started intent off the application's queue, so each tap reads only what its
        // own send started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // A notification push is stored and shown on channel 01; tapping it opens the main screen.
    @Test
    public void aNotificationPushIsStoredAndShown() throws Exception {
        push("gcm.notification.title", "Trip ended", "gcm.notification.body", "MH12 reached Mumbai");

        // Reads the table through the open helper with plain SQL, so the check does not depend on
        // any DAO.
        try (Cursor rows = AppDatabase.getDatabase(Backend.context()).getOpenHelper().getReadableDatabase()
                .query("SELECT title, body FROM Notification")) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Trip ended", rows.getString(0));
            assertEquals("MH12 reached Mumbai", rows.getString(1));
        }
        // Notification pushes are posted under id 1; the data test below expects id 2 instead.
        Notification shown = notifications.getNotification(1);
        assertEquals("tracker_channel-01", shown.getChannelId());
        assertEquals("Trip ended", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("MH12 reached Mumbai", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), tap(shown).getComponent().getClassName());
    }

    // Data pushes are broadcast as fcm_data; msg=notification shows channel 02, msg=youtube_vid
    // opens the video.
    @Test
    public void dataPushesAreBroadcastAndDispatchedOnMsg() throws Exception {
        AtomicInteger broadcasts = Backend.countBroadcasts("fcm_data");

        push("msg", "notification", "title", "Recharge offer", "body", "Get 10% extra");
        assertEquals(1, broadcasts.get());
        // A data push must leave id 1 unused, even with msg=notification.
        assertNull(notifications.getNotification(1));
        Notification shown = notifications.getNotification(2);
        assertEquals("tracker_channel-02", shown.getChannelId());
        assertEquals("Recharge offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), tap(shown).getComponent().getClassName());

        push("msg", "youtube_vid", "title", "How to add a trip", "body", "Watch", "video_id", "dQw4w9WgXcQ");
        // The second data push reuses id 2, so the earlier offer notification has been replaced
        // and this tap reads the video one.
        Intent video = tap(notifications.getNotification(2));
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:dQw4w9WgXcQ", video.getDataString());

        // Without "msg" the data is still broadcast but nothing is shown.
        push("title", "No kind");
        // All three pushes are broadcast, including the one with no msg, so the count goes from 1
        // to 3.
        assertEquals(3, broadcasts.get());
        // Only one notification remains: the video push replaced the offer under id 2, and the
        // push without msg posted nothing.
        assertEquals(1, notifications.size());
    }
}
