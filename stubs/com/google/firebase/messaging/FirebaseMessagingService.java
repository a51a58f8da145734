/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which no
 * registry here serves. Only the members the project calls. No message arrives by itself: a run or a
 * test delivers one by calling onMessageReceived with a RemoteMessage.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging service; both callbacks do nothing here.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
