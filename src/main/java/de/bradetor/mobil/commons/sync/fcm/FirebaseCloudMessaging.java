package de.bradetor.mobil.commons.sync.fcm;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Entry to Firebase Cloud Messaging: holds the app's callbacks, which FcmListenerService hands the
 * pushes and new tokens to, and fetches and registers the token.
 */
public final class FirebaseCloudMessaging {

    public static FcmCallbacks callbacks;

    private FirebaseCloudMessaging() {
    }

    public static void init(Context context, FcmCallbacks fcmCallbacks) {
        callbacks = fcmCallbacks;
    }

    /**
     * The current registration token; the task fails when Firebase is not set up.
     */
    public static Task<String> getToken() {
        return FirebaseMessaging.getInstance().getToken();
    }

    /**
     * False while no callbacks are set (init not called).
     */
    public static boolean sendRegistrationToServer(Context context, String token) {
        return callbacks != null && callbacks.sendRegistrationToServer(context, token);
    }
}
