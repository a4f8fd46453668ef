package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.custom.JobMapFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * The map of a job's address. Opened from job A-1001's details (its map marker button),
 * the map centres on the job's site (the position the back office sends) and shows the job's
 * info sheet with its address.
 */
@RunWith(RobolectricTestRunner.class)
public class JobMapTest {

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
    public void mapOfAJobShowsItsSite() throws Exception {
        Activity main = StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob((JobActivity) main, "Wohnbau Förde eG");
        JobScreens.waitForText(detail, "Musterstraße 12");

        // the details show the site's map with its buttons
        View preview = detail.findViewById(R.id.map_container);
        Tap.layOut(preview);
        assertTrue(preview.getWidth() + "×" + preview.getHeight(), preview.isShown() && preview.getHeight() > 0);
        Tap.tap(detail.findViewById(R.id.img_maps_marker));
        MapActivity map = JobScreens.startedActivity(MapActivity.class);

        // server data: A-1001's site is at 54.3233 N, 10.1228 E
        String texts = JobScreens.waitForText(map, "Musterstraße 12");
        // the map fills the screen below the toolbar
        View container = map.findViewById(R.id.map_container);
        Tap.layOut(container);
        assertTrue(container.getWidth() + "×" + container.getHeight(), container.isShown() && container.getWidth() == 1080 && container.getHeight() > 960);
        JobMapFragment fragment = (JobMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_container);
        GoogleMap googleMap = fragment.getGoogleMap();
        assertNotNull(googleMap);
        assertEquals(54.3233, googleMap.getCameraTarget().latitude, 1e-6);
        assertEquals(10.1228, googleMap.getCameraTarget().longitude, 1e-6);
    }
}
