/*
 * Supplies the app-specific answers the shared init code asks for through InitConfig: the screen
 * opened after start-up, the supported app actions, the intent that runs the initial sync,
 * crash-report identity, notification channels, permission handling and fixed feature switches.
 * Settings and the Application are injected once, while the crash values are read from Settings on
 * each call rather than cached. Most methods build a new list on every call; the list from
 * buildMainIntentStackBlocking is an immutable singleton list.
 */
package de.bradetor.mobil.service.gears.init;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.actions.AppAction;
import de.bradetor.mobil.commons.sync.test.DebugAutoLogin;
import de.bradetor.mobil.commons.utils.InitConfig;
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.gears.AddMonteur;
import de.bradetor.mobil.service.gears.CreateSonderbuchung;
import de.bradetor.mobil.service.gears.Launch;
import de.bradetor.mobil.service.gears.OpenNotdienstauftragDialog;
import de.bradetor.mobil.service.gears.RemoveMonteur;
import de.bradetor.mobil.service.gears.StartAnfahrt;
import de.bradetor.mobil.service.gears.StartAuftragsbeginn;
import de.bradetor.mobil.service.gears.UpsertBuchung;
import de.bradetor.mobil.service.gears.ViewArtikelauskunft;
import de.bradetor.mobil.service.gears.ViewAuftraegeOfToday;
import de.bradetor.mobil.service.gears.ViewAuftrag;
import de.bradetor.mobil.service.gears.ViewMonteurbuchungen;
import de.bradetor.mobil.service.gears.ViewPoolauftraege;
import de.bradetor.mobil.service.gears.ViewSammelbearbeitung;
import de.bradetor.mobil.service.gears.ViewServiceauftrag;
import de.bradetor.mobil.service.ui.init.InitActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.DebugAutoLoginBuilder;
import de.bradetor.mobil.service.util.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class AppInitConfig implements InitConfig {

    /**
     * Both fields are set only by the injected constructor (see AppInitConfig$$Factory) and never
     * reassigned.
     */
    private final Settings settings;
    private final Application context;

    @Inject
    public AppInitConfig(Settings settings, Application context) {
        this.settings = settings;
        this.context = context;

    }

    /**
     * The stack holds only the JobActivity intent, and Collections.singletonList throws
     * UnsupportedOperationException if a caller tries to add or remove entries.
     */
    @Override
    public List<Intent> buildMainIntentStackBlocking() {
        return Collections.singletonList(JobActivity.newIntent());
    }

    @Override
    public List<AppAction> getSupportedAppActions() {
        // Fresh action objects are created on every call and added in the order below;
        // ViewSammelbearbeitung is the only action that takes the Application context.
        LinkedList<AppAction> result = new LinkedList<>();

        result.add(new Launch());
        result.add(new ViewPoolauftraege());
        result.add(new OpenNotdienstauftragDialog());
        result.add(new ViewAuftraegeOfToday());
        result.add(new ViewSammelbearbeitung(context));
        result.add(new ViewArtikelauskunft());
        result.add(new ViewMonteurbuchungen());
        result.add(new CreateSonderbuchung());
        result.add(new AddMonteur());
        result.add(new RemoveMonteur());
        result.add(new ViewAuftrag());
        result.add(new ViewServiceauftrag());
        result.add(new StartAnfahrt());
        result.add(new StartAuftragsbeginn());
        result.add(new UpsertBuchung());

        return result;
    }

    @Override
    public Intent getInitSyncIntent() {
        // The component is set from a package name and a class-name string, with the package taken
        // from Trampolin.getApplicationId() rather than from a Context and Class.
        Intent intent = new Intent();
        intent.setClassName(Trampolin.getApplicationId(), InitActivity.class.getCanonicalName());
        return intent;
    }

    @Override
    public String getCrashServerUrl() {
        // Read from Settings on each call, so a server URL stored after this object was created is
        // still used.
        return settings.getServerUrl();
    }

    @Override
    public String getCrashUserId() {
        // The device id stored in Settings serves as the crash user id.
        return settings.getDeviceId();
    }

    @Override
    public DebugAutoLogin getDebugAutoLogin() {
        return DebugAutoLoginBuilder.build();
    }

    /**
     * The first argument is the channel id; Android keys notification channels by id, so renaming
     * one creates a separate channel and leaves the old one with its user settings.
     */
    @Override
    public List<NotificationChannelItem> notificationChannels() {
        final List<NotificationChannelItem> result = new ArrayList<>();
        result.add(new NotificationChannelItem("NEW_JOB_CHANNEL", R.string.new_job_notifications, R.string.new_job_notifications_description));
        result.add(new NotificationChannelItem("CANCELED_JOB_CHANNEL", R.string.canceled_job_notifications, R.string.canceled_job_notifications_description));
        result.add(new NotificationChannelItem("FAILED_JOB_CHANNEL", R.string.failed_job_notifications, R.string.failed_job_notifications_description));
        result.add(new NotificationChannelItem("sync_failure_notification_service", R.string.sync_failure_channel_name, R.string.sync_failure_channel_description));
        return result;
    }

    @Override
    public List<NotificationChannelItem> notificationChannelsDisplayOnly() {
        final List<NotificationChannelItem> result = new ArrayList<>();
        // This single channel is returned on its own, apart from the list built by
        // notificationChannels.
        result.add(new NotificationChannelItem("COMSERVICE_WORKER_CHANNEL", R.string.commons_comservice_channel_title, R.string.commons_comservice_channel_descp));
        return result;
    }

    @Override
    public List<String> optionalPermissions() {
        final ArrayList<String> result = new ArrayList<>();
        result.add(Manifest.permission.ACCESS_FINE_LOCATION);
        result.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return result;
    }

    /**
     * The Bluetooth connect and scan permissions go in a separate list from the optional location
     * permissions above.
     */
    @Override
    public List<String> ignoredPermissions() {
        ArrayList<String> result = new ArrayList<>();
        result.add(Manifest.permission.BLUETOOTH_CONNECT);
        result.add(Manifest.permission.BLUETOOTH_SCAN);
        return result;
    }

    /**
     * Fixed feature switches: contacts and the catalog service are on, and the document service is
     * off for both downloads and uploads.
     */
    @Override
    public boolean supportsContacts() {
        return true;
    }

    @Override
    public boolean usesCatalogService() {
        return true;
    }

    @Override
    public boolean usesDokumentServiceForDownloads() {
        return false;
    }

    @Override
    public boolean usesDokumentServiceForUploads() {
        return false;
    }
}
