/*
 * Decides which setup step the app still needs and requests navigation by posting sticky events
 * that BaseInitActivity turns into screen changes. initFork checks the settings, config and
 * permission helpers in a fixed order and posts the first unmet step. Once everything passes,
 * onAppInitialized builds the main intent stack and posts it. checkServerCertificate probes the
 * configured server over HTTPS and stores the outcome in the settings. resetInitConfig wipes the
 * server state and restarts the fork.
 */
package de.bradetor.mobil.commons.ui.base;

import android.content.Intent;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;
import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.ui.contacts.GoToContactsEvent;
import de.bradetor.mobil.commons.ui.notification.GoToNotificationInfoEvent;
import de.bradetor.mobil.commons.ui.permission.GoToPermissionsEvent;
import de.bradetor.mobil.commons.utils.CertificateUtil;
import de.bradetor.mobil.commons.utils.InitConfig;
import de.bradetor.mobil.commons.utils.InitResources;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import toothpick.Scope;

public class BaseInitViewModel extends TrampolinViewModel {

    @Inject
    public InitConfig config;

    @Inject
    public InitSettings settings;

    @Inject
    public InitResources resources;

    @Inject
    public PermissionUtil permissionUtil;

    @Inject
    public NotificationChannelUtil notificationChannelUtil;

    @Inject
    public AppActionHandler appActionHandler;

    public BaseInitViewModel(Scope scope) {
        super(scope);
    }

    /**
     * Each branch is reached only if every check above it passed, and exactly one event is posted,
     * or onAppInitialized runs. Example: EULA accepted, all permissions held, contacts
     * unsupported, notification permission not needed and no server config gives GoToInitQrEvent.
     */
    public void initFork() {
        if (!settings.isEulaAccepted()) {
            postStickyEvent(new GoToEulaEvent());
        } else if (!permissionUtil.hasAllRequiredPermissions()) {
            postStickyEvent(new GoToPermissionsEvent());
        } else if (config.supportsContacts() && settings.isSyncingContacts() && !permissionUtil.hasAllContactPermissions()) {
            postStickyEvent(new GoToContactsEvent());
        } else if (permissionUtil.needsPostNotificationPermission() && !notificationChannelUtil.notificationChannelsExists(getApplication().getApplicationContext())) {
            postStickyEvent(new GoToNotificationInfoEvent());
        } else if (!settings.hasServerConfig()) {
            postStickyEvent(new GoToInitQrEvent());
        } else if (!settings.isInitialized()) {
            postStickyEvent(new GoToInitSyncEvent(config.getInitSyncIntent()));
        } else {
            onAppInitialized();
        }
    }

    protected void onAppInitialized() {
        // Runs inside async because the stack is fetched with a blocking call.
        async(() -> {
            List<Intent> intentStack = config.buildMainIntentStackBlocking();
            // When the app is launched with an action, the flags go on the first intent, the root
            // of the stack, so the list must not be empty here.
            if (appActionHandler.isStartedWithAction()) {
                // Start the main stack in a new task and clear the existing back stack without animation.
                intentStack.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            postStickyEvent(new AppInitializedEvent(intentStack));
        });
    }

    /**
     * Stores true for a successful response and false for an unsuccessful one or an SSL handshake
     * failure. It stores null when there is no trust manager, when the server URL cannot be
     * parsed, or on any other IO error such as a connect timeout.
     */
    protected void checkServerCertificate() {
        CertificateUtil.CertificateTrustmanager certificateTrustmanager = CertificateUtil.getCertificateTrustmanager(getApplication());
        String hostName = getHostName();
        Boolean hasSslHandshakeException = null;

        if (certificateTrustmanager != null && hostName != null) {
            // The hostname verifier accepts only the exact host taken from the server URL, and the
            // two-second connect timeout bounds the probe.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(certificateTrustmanager.socketFactory)
                    .connectTimeout(2L, TimeUnit.SECONDS)
                    .hostnameVerifier((hostname, session) -> hostName.equals(hostname)).build();
            final Request sslHandshakeRequest = new Request.Builder().head().url("https://" + getHostName() + "/mobil?wsdl").build();
            // execute() is synchronous, so this method must not run on the main thread.
            try (Response response = client.newCall(sslHandshakeRequest).execute()) {
                hasSslHandshakeException = response.isSuccessful();
            } catch (IOException e) {
                if (e instanceof SSLHandshakeException) {
                    hasSslHandshakeException = false;
                }
            }
        }

        settings.setServerWithCertificate(hasSslHandshakeException);
    }

    private String getHostName() {
        try {
            return new URL(settings.getServerUrl()).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Clears the init flag, server URL and user id, then reruns initFork so navigation goes to the
     * first step that is now unmet.
     */
    public void resetInitConfig() {
        settings.setInitialized(false);
        settings.setServerUrl("");
        settings.setUserId("");

        initFork();
    }

    public void showToast(String message, int toastLength) {
        postStickyEvent(new ShowToastEvent(message, toastLength));
    }
}
