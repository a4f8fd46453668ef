package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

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
import de.bradetor.mobil.service.ui.custom.JobMapFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Job 20: the map of a job's address. Opened from job A-1001's details (its map marker button),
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

        detail.findViewById(R.id.img_maps_marker).performClick();
        MapActivity map = JobScreens.startedActivity(MapActivity.class);

        // server data: A-1001's site is at 54.3233 N, 10.1228 E
        String texts = JobScreens.waitForText(map, "Musterstraße 12");
        JobMapFragment fragment = (JobMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_container);
        GoogleMap googleMap = fragment.getGoogleMap();
        assertNotNull(googleMap);
        assertEquals(54.3233, googleMap.getCameraTarget().latitude, 1e-6);
        assertEquals(10.1228, googleMap.getCameraTarget().longitude, 1e-6);
    }
}
