package com.lanvalix.marathiukhaneapp.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Called by the Firebase Cloud Messaging host. A new token is stored as "regId" in the
 * "ah_firebase" preferences; tokens and messages reach the screen in front as local broadcasts.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).commit();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", remoteMessage.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
