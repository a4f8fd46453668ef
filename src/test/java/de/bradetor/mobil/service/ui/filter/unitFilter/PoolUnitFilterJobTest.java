/*
 * Drives the job pool's unit filter end to end against a back office server. Each test reaches the
 * job list, opens the pool from the drawer and builds the pool activity from the intent that tap
 * started. It then taps the filter, the object switch and its row to start UnitFilterActivity. The
 * first test picks a customer and a unit and expects the unit's name back on the pool screen. The
 * second swaps in another server, checks that each customer is offered once, and expects a single
 * chosen unit to leave only its jobs.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.OtherPartners;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;

/**
 * Unit filter of the job pool: the customers of the pool's jobs are offered; the chosen
 * customer's structure is fetched from the back office and the chosen unit reaches the pool's filter.
 */
@RunWith(FreshProcessTestRunner.class)
public class PoolUnitFilterJobTest {

    /**
     * Reassigned in the second test, so stopServer stops whichever server is current, including
     * the replacement.
     */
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
    public void poolCustomerAndUnitReachThePoolFilter() throws Exception {
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        JobScreens.tapDrawerItem(jobs, R.id.nav_pool);
        // The drawer tap only records the pool's intent, so the activity is built from that
        // intent's component class with the same extras.
        Intent poolIntent = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        Activity pool = Robolectric.buildActivity(
                Class.forName(poolIntent.getComponent().getClassName()).asSubclass(Activity.class), poolIntent).setup().get();
        // the pool holds A-1003 of Wohnbau Förde eG
        assertTrue(StartPath.screenText(pool), UnitJobScreens.shows(pool, "Wohnbau Förde eG"));
        Tap.tap(pool.findViewById(R.id.filter));
        Tap.tap(pool.findViewById(R.id.sw_objekt));
        Tap.tap(pool.findViewById(R.id.ll_objekt));
        // The filter screen is started by the tap on the object row; startNext hands back that
        // started activity.
        UnitFilterActivity filter = UnitJobScreens.startNext(UnitFilterActivity.class);

        assertTrue(StartPath.screenText(filter), UnitJobScreens.shows(filter, "Wohnbau Förde eG"));
        Tap.tap(UnitJobScreens.clickableWithText(filter.getWindow().getDecorView(), "Wohnbau Förde eG"));
        UnitJobScreens.intoRoot(filter);
        assertTrue(StartPath.screenText(filter), UnitJobScreens.shows(filter, "Wohnanlage Musterstraße 12"));
        Tap.tap(UnitJobScreens.clickableWithText(filter.getWindow().getDecorView(), "Wohnanlage Musterstraße 12"));
        // Choosing a unit finishes the filter screen; the pool must then show the unit's name.
        assertTrue(filter.isFinishing());

        assertTrue(StartPath.screenText(pool), UnitJobScreens.shows(pool, "Wohnanlage Musterstraße 12"));
    }

    @Test
    public void unitChosenInThePoolFilterLeavesOnlyItsJobs() throws Exception {
        // The default server is stopped before the field is reassigned, so the After method stops
        // the replacement rather than an already stopped instance.
        server.stop();
        server = OtherPartners.start();
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        JobScreens.tapDrawerItem(jobs, R.id.nav_pool);
        Intent poolIntent = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        Activity pool = Robolectric.buildActivity(
                Class.forName(poolIntent.getComponent().getClassName()).asSubclass(Activity.class), poolIntent).setup().get();
        // pool jobs at both objects of Stadtwerke Nordhafen (water tower A-2003, pumping station A-2004) and at the bakery (A-2005)
        assertTrue(StartPath.screenText(pool), UnitJobScreens.shows(pool, "Marienhölzungsweg 2")
                && UnitJobScreens.shows(pool, "Werftstraße 4") && UnitJobScreens.shows(pool, "Große Straße 8"));
        Tap.tap(pool.findViewById(R.id.filter));
        Tap.tap(pool.findViewById(R.id.sw_objekt));
        Tap.tap(pool.findViewById(R.id.ll_objekt));
        UnitFilterActivity filter = UnitJobScreens.startNext(UnitFilterActivity.class);

        assertTrue(StartPath.screenText(filter), UnitJobScreens.shows(filter, "Stadtwerke Nordhafen"));
        // each customer once, though Stadtwerke Nordhafen has two pool jobs
        String offered = StartPath.screenText(filter);
        // A split limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of occurrences even when the name ends the text; for example, "x Stadtwerke
        // Nordhafen" gives 2 pieces, so 1.
        assertEquals(offered, 1, offered.split("Stadtwerke Nordhafen", -1).length - 1);
        Tap.tap(UnitJobScreens.clickableWithText(filter.getWindow().getDecorView(), "Stadtwerke Nordhafen"));
        // the customer's root holds both its objects
        UnitJobScreens.intoRoot(filter);
        assertTrue(StartPath.screenText(filter), UnitJobScreens.shows(filter, "Pumpwerk Ost") && UnitJobScreens.shows(filter, "Wasserturm Süd"));
        // Unlike the customer and root rows, the object is found as text inside the unit list
        // rv_units and tapped directly.
        Tap.tap(JobScreens.findText(filter.findViewById(R.id.rv_units), "Wasserturm Süd"));
        assertTrue(filter.isFinishing());
        // The unit reaches the filter panel first; done applies it to the pool's list.
        Tap.tap(pool.findViewById(R.id.done));

        // The list refreshes asynchronously, so await polls until, of the three addresses, only
        // Marienhölzungsweg 2 is left.
        assertTrue(StartPath.screenText(pool), UnitJobScreens.await(() -> {
            String text = StartPath.screenText(pool);
            return text.contains("Marienhölzungsweg 2") && !text.contains("Werftstraße 4") && !text.contains("Große Straße 8");
        }));
    }
}
