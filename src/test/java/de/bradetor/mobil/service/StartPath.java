package de.bradetor.mobil.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.sync.fcm.FirebaseCloudMessaging;
import de.bradetor.mobil.commons.ui.contacts.ContactsActivity;
import de.bradetor.mobil.commons.ui.eula.EulaActivity;
import de.bradetor.mobil.commons.ui.notification.NotificationInfoActivity;
import de.bradetor.mobil.commons.ui.permission.PermissionActivity;
import de.bradetor.mobil.commons.ui.qr.InitQrActivity;
import de.bradetor.mobil.service.sync.fcm.FirebaseCallbacks;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Walks a fresh installation from the launcher activity to the main screen the way a user does:
 * accepts the EULA, grants what the permission and contacts screens ask for, opens the init config file that
 * the back office's /init/qr gives (an ACTION_VIEW intent to InitQrActivity, as opening the
 * config file does) and waits for the init sync. The app learns the server only from that file.
 */
public final class StartPath {

    private static final long STEP_TIMEOUT_MS = 120_000;
    private static final String PERMISSION_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";

    private StartPath() {
    }

    /**
     * Returns the main screen (JobActivity), or the last screen reached when the path stops
     * earlier; each screen before it is handed to onScreen once it has settled.
     */
    public static Activity toMainScreen(BackOfficeServer server, Consumer<Activity> onScreen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PDSBaseApplication skips the FCM setup under Robolectric; a device with Play services
        // has it, and the init sync registers the FCM token with the back office through it.
        FirebaseCloudMessaging.init(app, new FirebaseCallbacks());
        // The system creates the manifest's content providers when the process starts (WorkManager
        // is set up by the start-up provider); Robolectric creates them only on first use.
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 12; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
            idle();
            if (activity instanceof JobActivity) {
                return activity;
            }
            onScreen.accept(activity);
            actAsUser(server, controller);
            intent = nextStartedActivity(app);
            if (activity.isFinishing()) {
                // a screen that finished goes through the rest of its lifecycle, as the system does
                controller.pause().stop().destroy();
            }
        }
        return activity;
    }

    private static void actAsUser(BackOfficeServer server, ActivityController<? extends Activity> controller) throws Exception {
        Activity activity = controller.get();
        if (activity instanceof EulaActivity) {
            Tap.tap(activity.findViewById(R.id.btn_accept));
        } else if (activity instanceof PermissionActivity || activity instanceof ContactsActivity) {
            // background location is asked for in a second round, once foreground location is granted
            for (int round = 0; round < 3 && !activity.isFinishing(); round++) {
                Tap.tap(activity.findViewById(R.id.btn_continue));
                grantRequested(controller);
            }
        } else if (activity instanceof NotificationInfoActivity) {
            Tap.tap(activity.findViewById(R.id.btn_ok));
            grantRequested(controller);
        } else if (activity instanceof InitQrActivity && !Intent.ACTION_VIEW.equals(activity.getIntent().getAction())) {
            // the user opens the config file that the back office hands out for this device
            File config = new File(activity.getCacheDir(), "pds-init.config");
            try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/init/qr").openStream()) {
                Files.copy(in, config.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(config), activity, InitQrActivity.class));
            activity.finish();
        }
        idle();
    }

    /** the system's permission dialog: the user allows all that the screen asked for */
    private static void grantRequested(ActivityController<? extends Activity> controller) {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        idle();
        controller.pause().resume();
    }

    /** waits (running the main looper) until the app starts its next screen; null after the timeout */
    public static Intent nextStartedActivity(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MS;
        Intent next;
        do {
            idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
            // the system's permission dialog is no screen of the app
        } while ((next == null || PERMISSION_DIALOG.equals(next.getAction())) && System.currentTimeMillis() < end);
        return next == null || PERMISSION_DIALOG.equals(next.getAction()) ? null : next;
    }

    /** the texts that a screen shows, each followed by '|', after laying it out on the device's screen */
    public static String screenText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Tap.layOut(root);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** runs the main looper, including the next frames (layout of lists filled meanwhile) */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
