/*
 * Receives Firebase Cloud Messaging callbacks: each new token goes to PushCoordinator.storeToken
 * under the FCM route, and incoming messages are left unhandled.
 */
package com.telnovex.timer.im.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class FcmPushService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) { PushCoordinator.storeToken(this, PushRoutePolicy.Route.FCM, token); }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Incoming FCM messages are not processed here.
    }
}
