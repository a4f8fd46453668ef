package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.material.navigation.NavigationView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;
import de.bradetor.mobil.service.util.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 2: on an initialised device the main screen (the job list with the navigation drawer) opens,
 * and a drawer item starts the screen it stands for.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initialisedDevice() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Settings settings = new Settings();
        settings.setEulaAccepted(true);
        settings.setInitialized(true);
    }

    @Test
    public void drawerItemStartsItsScreen() {
        JobActivity jobs = Robolectric.buildActivity(JobActivity.class, JobActivity.newIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse("the job list sent the initialised device back to the start", jobs.isFinishing());

        NavigationView drawer = jobs.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_main).isChecked());

        drawer.getMenu().performIdentifierAction(R.id.nav_sammel, 0);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(jobs).getNextStartedActivity();
        assertNotNull("the drawer item started nothing", started);
        assertEquals(MultiEditActivity.class.getName(), started.getComponent().getClassName());
        // the job list stays below the screen it opened
        assertFalse(jobs.isFinishing());
        assertNotNull(Robolectric.buildActivity(MultiEditActivity.class, started).setup().get().getWindow().getDecorView());
    }
}
