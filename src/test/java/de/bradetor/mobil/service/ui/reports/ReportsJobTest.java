/*
 * Drives the app against a local back office server: it reaches the main job list, opens the job
 * whose row shows Peter Lindqvist, switches the details to their time tab and checks that Timo
 * Wendt appears there.
 */
package de.bradetor.mobil.service.ui.reports;

import static org.junit.Assert.assertTrue;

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
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;

/**
 * The time report of a job opens from its details and shows the technicians the back
 * office assigned with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobTest {

    private BackOfficeServer server;

    /**
     * Each test gets a server of its own, started here and stopped after it, so nothing a test
     * changes on the server reaches the next one.
     */
    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void timeReportShowsTheJobsTechnicians() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // job 1002 comes with Timo Wendt (M-03) as accompanying technician
        DetailActivity detail = JobScreens.openJob(main, "Peter Lindqvist");
        // Waiting for the name first makes sure the details have loaded before the bottom
        // navigation is tapped.
        assertTrue(UnitJobScreens.shows(detail, "Peter Lindqvist"));
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_time));
        // The screen text is the failure message, so a failing run shows what the time tab
        // displayed instead.
        assertTrue(StartPath.screenText(detail), UnitJobScreens.shows(detail, "Timo Wendt"));
    }
}
