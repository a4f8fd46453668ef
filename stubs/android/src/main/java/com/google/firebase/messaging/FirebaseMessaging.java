// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), because
// Maven Central serves no usable FCM artifact. There is no push service: the registration token is
// a random id made once per installation and kept in the app's preferences, so the app can still
// register a token with its back office.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS = "firebase_messaging_standin";
    private static final String TOKEN = "token";
    private static FirebaseMessaging instance;

    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Throws IllegalStateException while FirebaseApp is not initialized, as the SDK does.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }
}
