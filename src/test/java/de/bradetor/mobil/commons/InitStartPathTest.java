package de.bradetor.mobil.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.commons.ui.contacts.ContactsActivity;
import de.bradetor.mobil.commons.ui.eula.EulaActivity;
import de.bradetor.mobil.commons.ui.notification.NotificationInfoActivity;
import de.bradetor.mobil.commons.ui.permission.PermissionActivity;
import de.bradetor.mobil.commons.ui.qr.InitQrActivity;
import de.bradetor.mobil.commons.ui.splash.SplashActivity;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start path of a new installation: splash, EULA (which must be accepted: declining
 * closes it and the next start shows it again), permissions, contacts, notification info, and on
 * to the device set-up. One path in one test, because the app keeps its state for the whole process.
 */
@RunWith(RobolectricTestRunner.class)
public class InitStartPathTest {

    private static final String PERMISSION_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Application app = RuntimeEnvironment.getApplication();

    /** the next screen the app started; the system's permission dialog is no screen of the app */
    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && PERMISSION_DIALOG.equals(next.getAction()));
        return next;
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** a screen that finished goes through the rest of its lifecycle, as the system does */
    private static void close(ActivityController<?> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** the system's permission dialog: the user allows what the screen asked for */
    private void grantRequested(ActivityController<?> controller) {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        controller.pause().resume();
    }

    @Test
    public void splashEulaPermissionsContactsNotificationsLeadToTheDeviceSetUp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<EulaActivity> eula = open(EulaActivity.class, nextStarted());
        close(splash);

        Tap.tap(eula.get().findViewById(R.id.btn_decline));
        ShadowLooper.idleMainLooper();
        close(eula);
        assertFalse(new Settings().isEulaAccepted());
        assertNull(nextStarted());

        // the next start shows the EULA again
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        eula = open(EulaActivity.class, nextStarted());
        close(splash);
        Tap.tap(eula.get().findViewById(R.id.btn_accept));
        assertTrue(new Settings().isEulaAccepted());

        ActivityController<PermissionActivity> permissions = open(PermissionActivity.class, nextStarted());
        close(eula);
        assertNull("no step is skipped while permissions are missing", nextStarted());
        // background location is asked for in a second round, once foreground location is granted
        for (int round = 0; round < 3 && !permissions.get().isFinishing(); round++) {
            Tap.tap(permissions.get().findViewById(R.id.btn_continue));
            grantRequested(permissions);
        }

        // the app syncs contacts by default, so it asks for the contact permissions next
        ActivityController<ContactsActivity> contacts = open(ContactsActivity.class, nextStarted());
        close(permissions);
        Tap.tap(contacts.get().findViewById(R.id.btn_continue));
        grantRequested(contacts);

        // no notification channel exists yet, so the notification info comes next
        ActivityController<NotificationInfoActivity> notifications = open(NotificationInfoActivity.class, nextStarted());
        close(contacts);
        Tap.tap(notifications.get().findViewById(R.id.btn_ok));
        grantRequested(notifications);

        // no server is configured yet: the device set-up by QR code or config file
        assertEquals(InitQrActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void permissionScreenListsTheMissingPermissions() {
        ActivityController<PermissionActivity> permissions =
                Robolectric.buildActivity(PermissionActivity.class, PermissionActivity.newIntent()).setup();
        ShadowLooper.idleMainLooper();

        RecyclerView list = permissions.get().findViewById(R.id.permission_list);
        assertTrue("a row for each missing permission", list.getChildCount() > 0);
        TextView name = list.getChildAt(0).findViewById(R.id.permission_name);
        assertFalse(name.getText().toString().isEmpty());
    }
}
