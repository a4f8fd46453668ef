/*
 * Handles Firebase Cloud Messaging callbacks for the app. sendRegistrationToServer submits a new
 * token through the current operator and stores it in the "pds_settings" preferences only if the
 * submission succeeded; on failure it records a managed exception and returns false.
 * onMessageReceived drops messages until the "App.isInitialized" flag is true. After that it logs
 * the message as JSON and schedules "getPushEventsRequest" on ComService, creating ComService
 * first if none exists. Beyond that log line the message content is not read.
 */
package de.bradetor.mobil.service.sync.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.sync.fcm.FcmCallbacks;
import de.bradetor.mobil.commons.utils.PDSCrashManager;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.FileLogger;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCallbacks implements FcmCallbacks {

    private final Gson gson = new Gson();


    @Override
    public boolean sendRegistrationToServer(Context context, String token) {
        boolean submitSuccess = OperatorProvider.getOperator().submitRegId(token);
        if (submitSuccess) {
            //Lege den RegId in den Settings ab
            context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
                    .edit()
                    .putString("App.FcmToken", token)
                    .apply();
            return true;
        } else {
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(new Exception("Send registration to server failed on new token"));
            return false;
        }
    }

    @Override
    public void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        // Defaults to false when the flag was never written, so pushes arriving before
        // initialization are ignored.
        if (!isAppInitialized(context)) return;

        handlePushNotifications(context, remoteMessage);
    }

    private void handlePushNotifications(Context ctx, RemoteMessage message) {
        FileLogger.logSync("Got a push notification. Starting or debouncing ComService.");
        FileLogger.logSync("Data was: %s", toJson(message));

        //init ComService if necessary
        if (ComService.getInstance() == null) ComService.init(ctx);

        ComService.getInstance().scheduleActions("getPushEventsRequest");
    }

    @Override
    public boolean isAppInitialized(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        return prefs.getBoolean("App.isInitialized", false);  //schauen, ob wir schon initialisiert wurden
    }

    /**
     * Copies the message metadata and its data map into one map so a single Gson call can render
     * it for the sync log.
     */
    private String toJson(RemoteMessage msg) {
        final Map<String, Object> objMap = new HashMap<>();
        objMap.put("collapseKey", msg.getCollapseKey());
        objMap.put("from", msg.getFrom());
        objMap.put("messageId", msg.getMessageId());
        objMap.put("messageType", msg.getMessageType());
        objMap.put("sentTime", msg.getSentTime());
        objMap.put("to", msg.getTo());
        objMap.put("ttl", msg.getTtl());
        objMap.put("data", msg.getData());
        return gson.toJson(objMap);
    }

}
