package de.bradetor.mobil.service.ui.filter.unitFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;
import de.bradetor.mobil.service.util.SortFilterProvider;

/**
 * Unit filter: from the job list's filter the user picks a customer and one of its units
 * from the back office's data; the filter screen shows the choice and keeps the unit.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitFilterJobTest {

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
    public void chosenPartnerAndUnitReachTheFilter() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        Tap.tap(main.toolbar.findViewById(R.id.action_filter_inactive));
        Tap.tap(main.findViewById(R.id.sw_objekt));
        Tap.tap(main.findViewById(R.id.ll_objekt));
        UnitFilterActivity filter = UnitJobScreens.startNext(UnitFilterActivity.class);

        // the customers of the synced jobs, GP-01 owns the housing estate WE-01
        assertTrue(StartPath.screenText(filter), UnitJobScreens.shows(filter, "Wohnbau Förde eG"));
        Tap.tap(UnitJobScreens.clickableWithText(filter.getWindow().getDecorView(), "Wohnbau Förde eG"));
        UnitJobScreens.intoRoot(filter);
        assertTrue(StartPath.screenText(filter), UnitJobScreens.shows(filter, "Wohnanlage Musterstraße 12"));
        Tap.tap(UnitJobScreens.clickableWithText(filter.getWindow().getDecorView(), "Wohnanlage Musterstraße 12"));
        assertTrue(filter.isFinishing());

        assertTrue(StartPath.screenText(main), UnitJobScreens.shows(main, "Wohnanlage Musterstraße 12"));
        assertEquals("WE-01", SortFilterProvider.getInstance(main).getActiveUnitUuid());
    }
}
