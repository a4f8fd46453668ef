/*
 * Relays Firebase Cloud Messaging events to the shared static callbacks in FirebaseCloudMessaging:
 * each incoming message is passed on unchanged, and a refreshed token reaches the server only when
 * the app reports itself initialized. When no callbacks are set, both events are dropped.
 */
package de.bradetor.mobil.commons.sync.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmListenerService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (FirebaseCloudMessaging.callbacks != null)
            FirebaseCloudMessaging.callbacks.onMessageReceived(this, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        // A token that arrives before initialization is neither sent nor kept here.
        if (FirebaseCloudMessaging.callbacks != null && FirebaseCloudMessaging.callbacks.isAppInitialized(this)) {
            FirebaseCloudMessaging.callbacks.sendRegistrationToServer(this, token);
        }
    }
}
