package de.bradetor.mobil.commons.utils;

import android.content.Intent;

import de.bradetor.mobil.commons.actions.AppAction;
import de.bradetor.mobil.commons.sync.test.DebugAutoLogin;
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's configuration of the shared init flow: where it goes after init, which app actions,
 * notification channels and permissions it has, and which shared services it uses.
 */
public interface InitConfig {

    /**
     * Blocks; called off the main thread once the app is initialized.
     */
    List<Intent> buildMainIntentStackBlocking();

    List<AppAction> getSupportedAppActions();

    Intent getInitSyncIntent();

    String getCrashServerUrl();

    String getCrashUserId();

    DebugAutoLogin getDebugAutoLogin();

    List<NotificationChannelItem> notificationChannels();

    List<NotificationChannelItem> notificationChannelsDisplayOnly();

    List<String> optionalPermissions();

    List<String> ignoredPermissions();

    boolean supportsContacts();

    boolean usesCatalogService();

    boolean usesDokumentServiceForDownloads();

    boolean usesDokumentServiceForUploads();

    /**
     * The key of the user id in a config (QR code or file), as DebugAutoLogin writes it.
     */
    default String getUserIdProperty() {
        return "monteur";
    }

    /**
     * Explanation string resources that replace the built-in ones, keyed by permission.
     */
    default Map<String, Integer> permissionExplanationOverrides() {
        return Collections.emptyMap();
    }
}
