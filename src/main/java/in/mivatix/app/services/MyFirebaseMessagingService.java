/*
 * Receives Firebase Cloud Messaging messages and turns them into local notifications. A message
 * with a notification part is saved through the Room notification DAO and then passed with its
 * title and body to AppUtils. The data payload is converted to JSON, a local "fcm_data" broadcast
 * with no payload is sent, and the payload's "msg" field picks which notification to build. The
 * LocalBroadcastManager is created in onCreate, which the service runs before any message
 * callback.
 */
package in.mivatix.app.services;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.db.dao.NotificationDao;
import app.db.entity.Notification2;
import app.remote.AppUtils;

import in.mivatix.app.database.AppDatabase;
import in.mivatix.app.ui.activity.MainActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set once in onCreate and afterwards only read, by onMessageReceived.
     */
    public LocalBroadcastManager localBroadcastManager;


    @Override
    public void onCreate() {
        super.onCreate();
         localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
        NotificationDao notificationDao = db.notificationDao();
        if (remoteMessage.getNotification() != null) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

            Notification2 notification = new Notification2(remoteMessage.getNotification().getTitle()
                    , remoteMessage.getNotification().getBody());
            // The record is stored before the notification is shown, so it is saved even if
            // showing the notification throws.
            notificationDao.insert(notification);

            AppUtils.createNotificationChannel01(getApplicationContext(), remoteMessage.getNotification().getTitle()
                    , remoteMessage.getNotification().getBody(),intent,"",true,true);


        }

        // The string data payload, without the reserved keys: only String values are kept, and
        // keys with the reserved prefixes and names ("google.", "gcm.", "from", "message_type",
        // "collapse_key") are dropped, so the JSON built below holds just app data.
        Map<String, String> data = remoteMessage.getData();

        JSONObject jsonObject = new JSONObject(data);
        Log.e("Volley", "onMessageReceived: got json dataPayload in fcm as" + new Gson().toJson(jsonObject));
        try {

            // Only the action is set, so receivers get no data. The broadcast goes out before
            // "msg" is read, so it is sent even when that key is missing.
            Intent pushIntent = new Intent("fcm_data");

            // broadcasting pushIntent to rest of the application
            localBroadcastManager.sendBroadcast(pushIntent);

            // A missing "msg", "title", "body" or "video_id" throws JSONException, which ends
            // handling here. A "msg" value other than the two cases below does nothing.
            switch (jsonObject.getString("msg")){
                case "notification":

                    Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);

                    AppUtils.createNotificationChannel02(getApplicationContext(), jsonObject.getString("title")
                            , jsonObject.getString("body"), intent2, "", true, false);

                    break;
                case "youtube_vid":
                    // The "vnd.youtube:" scheme turns the id into a viewable URI; for example, id
                    // "abc" gives vnd.youtube:abc.
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + jsonObject.getString("video_id")));
                    AppUtils.createNotificationChannel02(getApplicationContext(), jsonObject.getString("title")
                            , jsonObject.getString("body"), videoIntent, "", true, false);

                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {

    }
}
