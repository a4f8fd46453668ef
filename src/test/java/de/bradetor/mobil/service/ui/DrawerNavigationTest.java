package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;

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
 * and each drawer item starts the screen it stands for.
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
    public void drawerItemsStartTheirScreens() throws Exception {
        JobActivity jobs = Robolectric.buildActivity(JobActivity.class, JobActivity.newIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse("the job list sent the initialised device back to the start", jobs.isFinishing());

        NavigationView drawer = jobs.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_main).isChecked());

        // every item of the drawer (the settings item too) opens its screen
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            MenuItem item = drawer.getMenu().getItem(i);
            if (item.getItemId() == R.id.nav_main) {
                continue;
            }
            drawer.getMenu().performIdentifierAction(item.getItemId(), 0);
            ShadowLooper.idleMainLooper();

            Intent started = shadowOf(jobs).getNextStartedActivity();
            assertNotNull(item.getTitle() + " started nothing", started);
            if (item.getItemId() == R.id.nav_sammel) {
                assertEquals(MultiEditActivity.class.getName(), started.getComponent().getClassName());
            }
            // the job list stays below the screen it opened
            assertFalse(jobs.isFinishing());
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            assertNotNull(Robolectric.buildActivity(type, started).setup().get().getWindow().getDecorView());
        }
    }
}
