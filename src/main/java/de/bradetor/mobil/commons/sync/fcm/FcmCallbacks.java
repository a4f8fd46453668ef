package de.bradetor.mobil.commons.sync.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * What the app does with push messages and registration tokens.
 */
public interface FcmCallbacks {

    /**
     * Sends the token to the back office; true when it was accepted.
     */
    boolean sendRegistrationToServer(Context context, String token);

    void onMessageReceived(Context context, RemoteMessage remoteMessage);

    boolean isAppInitialized(Context context);
}
