/*
 * Opens a job from the main list against a back-office server started for this test alone. It
 * switches the detail screen to its positions tab and picks the delivery-note item from the
 * options menu. The delivery-note screen must list the job's note with its customer. Tapping the
 * note must then show the note's lines.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
 * The delivery notes that the back office holds for a job show in the app, and one opens
 * with its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class LieferscheinJobTest {

    /**
     * Each test gets its own server, created in startServer and stopped in stopServer.
     */
    private BackOfficeServer server;

    /**
     * Runs before each test, so the app under test always talks to a newly started server.
     */
    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        // Stopped after each test so no server outlives its test.
        server.stop();
    }

    @Test
    public void deliveryNotesOfTheJobOpenWithTheirLines() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // Opens the job by a customer text shown in its list row.
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        // the positions' menu item "Aus Lieferschein übernehmen" (in the toolbar's overflow menu)
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_positions));
        // The menu item is clicked through Robolectric's activity shadow, which sends the
        // selection straight to the activity without opening the overflow popup.
        shadowOf(detail).clickMenuItem(R.id.menu_lieferschein);
        // startNext builds the activity from the intent the menu click started.
        LieferscheinActivity notes = UnitJobScreens.startNext(LieferscheinActivity.class);
        // The whole screen text is the failure message, so a failing check shows what was actually
        // displayed.
        assertTrue(StartPath.screenText(notes), UnitJobScreens.shows(notes, "LS-5001"));
        assertTrue(StartPath.screenText(notes), UnitJobScreens.shows(notes, "Wohnbau Förde eG"));

        // Searches the whole window for the tappable view around the note number and taps it to
        // open the note.
        Tap.tap(UnitJobScreens.clickableWithText(notes.getWindow().getDecorView(), "LS-5001"));
        // These lines show only after the tap, inside the same delivery-note activity.
        assertTrue(StartPath.screenText(notes), UnitJobScreens.shows(notes, "Thermostatventil"));
        assertTrue(StartPath.screenText(notes), UnitJobScreens.shows(notes, "Kupferrohr 15 mm"));
    }
}
