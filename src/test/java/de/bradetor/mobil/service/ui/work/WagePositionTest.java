/*
 * Drives the whole app against a back-office server that is started before and stopped after the
 * test. Once the start path has reached the main screen, the test launches the app the way another
 * app would, with a booking in its extras. It then follows the activities as each one starts the
 * next, until the job's detail screen appears, and checks the positions list and the report there.
 */
package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.positions.PositionsListFragment;

/**
 * Wage positions: a time booking of wage type LA-02 handed over by the time recording app
 * becomes a wage position of its job, with the catalog entry that the synced wage type assigns to
 * the technician (K-900); it can't be changed in the list and goes into the job's report.
 */
@RunWith(RobolectricTestRunner.class)
public class WagePositionTest {

    /**
     * One booking as a JSON array, the form the zeiterfassung extra carries; the test expects
     * vorgangId A-1001 to show up as job number 1001, and menge 1.5 as the quantity in the list
     * and the report.
     */
    private static final String BOOKING = "[{\"uuid\":\"B-88\",\"vorgangId\":\"A-1001\",\"buchungsZeitpunkt\":1785744000000,"
            + "\"lohnartId\":\"LA-02\",\"lohnartBezeichnung\":\"Monteurstunden\",\"manuelleZeiterfassung\":true,\"menge\":1.5,"
            + "\"mitarbeiterIds\":\"M-01\",\"mindestpausenabzugAnwenden\":false}]";

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        // Runs after every test, a failing one included, because JUnit calls @After either way.
        server.stop();
    }

    @Test
    public void bookingBecomesAWagePositionOfItsJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Brings the app to its main screen against this server first, so the booking arrives in
        // an app that is already set up; the callback does nothing more.
        StartPath.toMainScreen(server, screen -> { });

        // the time recording app starts this app with the booking; it leads to the job's details
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(AppActionHandler.EXTRA_APP_ACTION, "buchung:UPSERT")
                .putExtra("zeiterfassung", BOOKING);
        // Each hop builds the activity the previous intent names and then asks which activity it
        // started; the loop ends at DetailActivity, when nothing further was started, or after
        // four hops, so a chain of redirects can't run forever.
        for (int hop = 0; next != null && !DetailActivity.class.getName().equals(next.getComponent().getClassName()) && hop < 4; hop++) {
            // The class comes from the intent's component, so whichever screen the launcher intent
            // or a previous hop names is created and set up, and that set-up is what handles the
            // booking and starts the next screen.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            next = StartPath.nextStartedActivity(app);
        }
        // Built from the very intent the previous screen started, so it receives that screen's
        // extras.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        // Waiting for the number keeps the checks below from running on a screen whose job hasn't
        // been loaded yet.
        JobSteps.waitFor("the job's number", () -> "1001".contentEquals(detail.txtNumber.getText()));

        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_positions));
        // Only a resumed PositionsListFragment counts, so a fragment that is still being added, or
        // a paused one, isn't taken.
        Fragment list = JobSteps.waitFor("the positions list", () -> detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PositionsListFragment && f.isResumed()).findFirst().orElse(null));
        // The row is found by the position's name; the catalog name and the quantity 1,5, written
        // with a decimal comma in the list, must appear in it.
        View row = JobSteps.row(list.getView().findViewById(R.id.recyclerview), "Arbeitszeit Monteur");
        String shown = JobSteps.texts(row);
        assertTrue(shown, shown.contains("Arbeitsstunde Geselle") && shown.contains("1,5"));
        // A wage position has no plus button, and tapping it only raises the toast, so its
        // quantity stays as the booking set it.
        assertEquals(View.GONE, row.findViewById(R.id.btn_plus).getVisibility());
        Tap.tap(row.findViewById(R.id.pos_list_click));
        assertEquals("Position nicht editierbar", ShadowToast.getTextOfLatestToast());

        String report = JobSteps.report(detail);
        // The report writes the quantity with a decimal point, 1.5, unlike the list's 1,5, and
        // names catalog entry K-900.
        assertTrue(report, report.contains("K-900") && report.contains("Arbeitszeit Monteur") && report.contains("1.5"));
    }
}
