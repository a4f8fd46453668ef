package de.bradetor.mobil.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import de.bradetor.mobil.commons.ui.eula.EulaActivity;
import de.bradetor.mobil.commons.ui.notification.NotificationInfoActivity;
import de.bradetor.mobil.commons.ui.permission.PermissionActivity;
import de.bradetor.mobil.commons.ui.splash.SplashActivity;
import de.bradetor.mobil.service.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start path of a new installation: splash, EULA (which must be accepted), permissions, and
 * on to the next init step.
 */
@RunWith(RobolectricTestRunner.class)
public class InitStartPathTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private ActivityController<EulaActivity> openEula() {
        ActivityController<EulaActivity> eula = Robolectric.buildActivity(EulaActivity.class, EulaActivity.newIntent()).setup();
        ShadowLooper.idleMainLooper();
        return eula;
    }

    @Test
    public void splashOpensTheEulaOnAFreshInstallation() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextStarted();
        assertEquals(EulaActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declinedEulaKeepsTheAppAtTheEula() {
        ActivityController<EulaActivity> eula = openEula();

        eula.get().findViewById(R.id.btn_decline).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(eula.get().isFinishing());
        assertFalse(new Settings().isEulaAccepted());
        // The next start shows the EULA again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(EulaActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void acceptedEulaLeadsToThePermissions() {
        ActivityController<EulaActivity> eula = openEula();

        eula.get().findViewById(R.id.btn_accept).performClick();

        assertTrue(new Settings().isEulaAccepted());
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsLeadToTheNextInitStep() {
        new Settings().setEulaAccepted(true);
        ActivityController<PermissionActivity> permissions = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("PROCEED_WITH_INITFORK", true)).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(permissions.get().isFinishing());

        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_MEDIA_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.NFC, Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
        permissions.pause().resume();

        // No notification channel exists yet, so the notification info step comes next.
        assertEquals(NotificationInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(permissions.get().isFinishing());
    }
}
