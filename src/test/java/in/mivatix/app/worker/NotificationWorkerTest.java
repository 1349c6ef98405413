package in.mivatix.app.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.remote.PrefsUtil;
import app.ui.home.MapFragment;
import in.mivatix.app.Backend;
import in.mivatix.app.services.MyFirebaseMessagingService;
import in.mivatix.app.ui.activity.MainActivity;
import in.mivatix.app.ui.activity.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        Backend.start();
        notifications = shadowOf((NotificationManager) Backend.context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The enqueued NotificationWorker requests (a request is tagged with its worker's class name). */
    private static List<WorkInfo> work(WorkManagerImpl workManager) {
        // The lookup returns a future; its checked exceptions are rethrown unchecked so callers
        // can use it inside lambdas.
        try {
            return workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the main screen, which enqueues the worker, refreshes the map (its trips reply stores the
     * unit cost) and runs the enqueued work as the job scheduler does when its 10 s delay is over.
     */
    private static WorkInfo runEnqueuedWork(String owner, boolean register) throws Exception {
        MainActivityTest.owner(owner, register);
        ((MapFragment) MainActivityTest.tab(MainActivityTest.open(0), 0)).refreshButton.performClick();
        // The work starts only once the unit cost is stored, because the worker compares the
        // balance with one trip's cost.
        Backend.waitUntil(() -> PrefsUtil.getPrefStringOrNull(Backend.context(), "unit_cost") != null);
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(Backend.context());
        // Exactly one request must be enqueued by opening the main screen.
        Backend.waitUntil(() -> work(workManager).size() == 1);
        // Starting the work by id runs it at once instead of after the 10 s delay.
        workManager.startWork(work(workManager).get(0).getId().toString());
        Backend.waitUntil(() -> work(workManager).get(0).getState().isFinished());
        return work(workManager).get(0);
    }

    // With a balance below one trip's cost the worker posts a low-balance notification whose
    // tap opens the main screen with recharge_page=1, even after an earlier push's notification.
    @Test
    public void aLowBalancePostsARechargeNotification() throws Exception {
        // A push is received first, so its notification already exists before the worker posts the
        // low-balance one.
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Trip ended");
        push.putString("gcm.notification.body", "MH12 reached Mumbai");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        // Signed in but not registered: no sign-up credit, balance 0.
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueuedWork("9876511001", false).getState());
        // The low-balance notification must still be found under id 1 after the push's
        // notification.
        Notification shown = notifications.getNotification(1);
        assertNotNull(shown);
        assertEquals("Low balance", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Low balance. Please recharge first.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the tap intent starts the activity, which Robolectric records on the
        // application.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check.
        assertEquals(1, opened.getIntExtra("recharge_page", 0));
    }

    @Test
    public void enoughBalancePostsNothing() throws Exception {
        // Registered: the sign-up credit of 50 covers a trip of 10.
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueuedWork("9876511002", true).getState());
        // Zero means neither a low-balance nor any other notification was posted.
        assertEquals(0, notifications.size());
    }
}
