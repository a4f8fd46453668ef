/*
 * Two scenarios change the unit of a job through the change editor. Each reaches the job list
 * against a local back office, opens a job's details, opens the floating menu's first entry, taps
 * the unit title once it has a click listener, picks another unit in ChangeUnitEditorActivity and
 * waits until the details show it. The first test adds its own job A-1011 to the default server,
 * and the second replaces the server with the one OtherPartners starts.
 */
package de.bradetor.mobil.service.ui.units.change;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.OtherPartners;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;

/**
 * Change editor: the unit of an accepted service job is changed from its details to another
 * unit of the customer's structure; the details show the new unit.
 */
@RunWith(FreshProcessTestRunner.class)
public class ChangeUnitJobTest {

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
    public void unitOfAJobIsChangedInTheStructure() throws Exception {
        // a service job (no contract) about the boiler WE-03 in the boiler room WE-02
        server.assignJob("{\"uuid\":\"A-1011\",\"status\":\"NEU\",\"monteurID\":\"M-01\",\"partnerUUID\":\"GP-01\","
                + "\"auftragsNummer\":\"1011\",\"bezeichnung\":\"Kessel entlüften\",\"planzeit\":\"2026-08-05T08:00:00\","
                + "\"bisPlanzeit\":\"2026-08-05T09:00:00\",\"prioritaetID\":\"P-3\",\"fachbereichID\":\"FB-01\","
                + "\"vertragsLeistung\":false,\"wartbareEinheitID\":\"WE-03\",\"positionen\":[]}");
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // the job of August 5 follows M-01's jobs of August 3: the user scrolls down to it
        JobScreens.waitForText(main, "Peter Lindqvist");
        // The loop scrolls 400 px at a time until a row showing the plan date exists or the list
        // cannot scroll further, because a RecyclerView only has child views for rows on screen.
        while (JobScreens.findText(main.recyclerView, "05.08.26") == null && main.recyclerView.canScrollVertically(1)) {
            main.recyclerView.scrollBy(0, 400);
            StartPath.screenText(main);
        }
        // 05.08.26 is A-1011's plan date, the text that identifies its row.
        DetailActivity detail = JobScreens.openJob(main, "05.08.26");
        FloatingActionMenu fabMenu = detail.findViewById(R.id.fab_menu);
        assertTrue(UnitJobScreens.await(() -> fabMenu.getVisibility() == View.VISIBLE));
        // The second test does this with two taps of its own: the menu's button, then child 0.
        JobScreens.tapMenuItem(fabMenu, fabMenu.getChildAt(0));
        View unitTitle = detail.findViewById(R.id.txt_unit_title);
        // The title gets a click listener once the menu entry has taken effect; waiting for it
        // avoids tapping a title that does nothing.
        assertTrue(UnitJobScreens.await(unitTitle::hasOnClickListeners));
        Tap.tap(unitTitle);

        // startNext throws unless the next started activity is the change editor.
        ChangeUnitEditorActivity editor = UnitJobScreens.startNext(ChangeUnitEditorActivity.class);
        assertTrue(StartPath.screenText(editor), UnitJobScreens.shows(editor, "Gas-Brennwertkessel 24 kW"));
        // its sibling in the boiler room
        assertTrue(StartPath.screenText(editor), UnitJobScreens.shows(editor, "Warmwasserspeicher 200 l"));
        // clickableWithText climbs from the text to the nearest parent with a click listener, the
        // unit's row.
        Tap.tap(UnitJobScreens.clickableWithText(editor.getWindow().getDecorView(), "Warmwasserspeicher 200 l"));
        // Picking a unit finishes the editor at once; the details then have to reflect the choice.
        assertTrue(editor.isFinishing());

        // Both conditions must hold: the new unit is shown and the boiler's name is gone, so a
        // screen still listing both fails.
        assertTrue(StartPath.screenText(detail), UnitJobScreens.await(() -> {
            String text = StartPath.screenText(detail);
            return text.contains("Warmwasserspeicher 200 l") && !text.contains("Gas-Brennwertkessel");
        }));
    }

    @Test
    public void unitDirectlyBelowItsObjectIsChangedToItsSibling() throws Exception {
        // The server started in startServer is stopped and swapped for this one; stopServer then
        // stops the replacement.
        server.stop();
        server = OtherPartners.start();
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // A-2001 is about the pump WE-23 right below the pumping station WE-21, one of its customer's two objects
        DetailActivity detail = JobScreens.openJob(main, "Werftstraße 4, 24939 Flensburg");
        FloatingActionMenu fabMenu = detail.findViewById(R.id.fab_menu);
        assertTrue(UnitJobScreens.await(() -> fabMenu.getVisibility() == View.VISIBLE));
        Tap.tap(menuButton(fabMenu));
        // Child 0 is the first entry the menu holds, tapped after the menu was opened.
        Tap.tap(fabMenu.getChildAt(0));
        View unitTitle = detail.findViewById(R.id.txt_unit_title);
        assertTrue(UnitJobScreens.await(unitTitle::hasOnClickListeners));
        Tap.tap(unitTitle);

        ChangeUnitEditorActivity editor = UnitJobScreens.startNext(ChangeUnitEditorActivity.class);
        assertTrue(StartPath.screenText(editor), UnitJobScreens.shows(editor, "Druckerhöhungspumpe 2"));
        Tap.tap(JobScreens.findText(editor.getWindow().getDecorView(), "Druckerhöhungspumpe 2"));
        assertTrue(editor.isFinishing());
        assertTrue(StartPath.screenText(detail), UnitJobScreens.await(() -> StartPath.screenText(detail).contains("Druckerhöhungspumpe 2")));
    }

    /** the button that opens the menu (the menu's own button follows the buttons it holds) */
    private static View menuButton(FloatingActionMenu menu) {
        View button = null;
        // The loop overwrites button on each match, so the result is the last FloatingActionButton
        // child, or null if the menu has none.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton) {
                button = menu.getChildAt(i);
            }
        }
        return button;
    }
}
