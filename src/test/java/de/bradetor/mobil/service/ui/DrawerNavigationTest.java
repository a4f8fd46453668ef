package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a device set up by the start path the main screen (the job list with the navigation drawer) opens,
 * and each drawer item starts the screen it stands for.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        // a device set up from the back office, as the screens behind the drawer expect it (the technician's own record, ...)
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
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
            JobScreens.tapDrawerItem(jobs, item.getItemId());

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
