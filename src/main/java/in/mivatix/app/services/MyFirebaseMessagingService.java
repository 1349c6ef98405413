package in.mivatix.app.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import b.r.a.a_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.h.d.e0.p;
import d.h.e.j_2;

import app.db.dao.NotificationDao;
import app.db.entity.Notification2;
import app.remote.AppUtils;

import in.mivatix.app.database.AppDatabase;
import in.mivatix.app.ui.activity.MainActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles incoming push messages: stores any notification part, then broadcasts and dispatches on
 * the string data payload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public a_2 localBroadcastManager;


    @Override
    public void onCreate() {
        super.onCreate();
         localBroadcastManager = a_2.a(this);
    }
    @Override
    public void e(p remoteMessage) {
        AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
        NotificationDao appDao = db.locationDao();
        // The notification part is stored and shown only when present; data-only messages skip
        // this block.
        if (remoteMessage.B() != null) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

            Notification2 i = new Notification2(remoteMessage.B().a
                    , remoteMessage.B().b);
            appDao.insert(i);

            AppUtils.createNotificationChannel01(getApplicationContext(), remoteMessage.B().a
                    , remoteMessage.B().b,intent,"",true,true);


        }

        // Collect the string data payload once, leaving out the reserved keys.
        if (remoteMessage.c == null) {
            // Only String values are kept, and keys with the reserved prefixes and names are
            // dropped, so the JSON built below holds just app data.
            Bundle bundle = remoteMessage.b;
            b.f.a_2<String, String> dataMap = new b.f.a_2<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            // The filtered map is cached on the message, so a second call reuses it instead of
            // walking the bundle again.
            remoteMessage.c = dataMap;
        }
        Map<String, String> data = remoteMessage.c;

        JSONObject jsonObject = new JSONObject(data);
        Log.e("Volley", "onMessageReceived: got json dataPayload in fcm as" + new j_2().g(jsonObject));
        try {

            // The broadcast goes out before the "msg" lookup, so listeners hear about every data
            // message, even one that fails to parse below.
            Intent pushIntent = new Intent("fcm_data");

            // broadcasting pushIntent to rest of the application
            localBroadcastManager.c(pushIntent);

            // A payload without "msg", "title" or "body" throws JSONException and shows nothing;
            // an unknown "msg" value is ignored.
            switch (jsonObject.getString("msg")){
                case "notification":

                    Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);

                    AppUtils.createNotificationChannel02(getApplicationContext(), jsonObject.getString("title")
                            , jsonObject.getString("body"), intent2, "", true, false);

                    break;
                case "youtube_vid":
                    // The "vnd.youtube:" scheme makes tapping the notification open the video id
                    // directly rather than the app.
                    Intent inte = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + jsonObject.getString("video_id")));
                    AppUtils.createNotificationChannel02(getApplicationContext(), jsonObject.getString("title")
                            , jsonObject.getString("body"), inte, "", true, false);

                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void g(String s) {

    }
}
