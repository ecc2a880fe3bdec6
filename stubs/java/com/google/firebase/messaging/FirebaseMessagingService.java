// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging is not
// served): a plain Service; nothing delivers pushes to it, but a test may call onMessageReceived/onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
