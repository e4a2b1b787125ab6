// Stand-in for the Firebase Cloud Messaging service base class, which no registry serves here.
// The messaging host calls onNewToken and onMessageReceived; here whoever runs the app does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
