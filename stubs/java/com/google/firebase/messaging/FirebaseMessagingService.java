// Stand-in for Firebase Cloud Messaging's service base class (pushes come from a cloud service
// that cannot be reached here). A test or try delivers a push the way the push host would: it
// creates the app's service and calls onMessageReceived(new RemoteMessage(bundle)).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
