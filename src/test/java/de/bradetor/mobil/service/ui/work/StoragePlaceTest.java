/*
 * Checks that a storage place chosen by hand replaces the one a catalog material brings along. Job
 * 1002 is opened and started, a material found by the query "Thermostat" is added, and the form
 * must first show "Fuhrpark/HK-123". The storage place screen is then started from the form,
 * "Kiel" is picked and saved there, and its result is handed back to the detail activity by hand.
 * After the position is saved with quantity 1, both the stored position row and the job's report
 * must carry LO-02.
 */
package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditLagerortActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;

/**
 * Storage place: a catalog material comes with the profile's standard storage place (LO-01,
 * shown in the search); the technician picks another one (LO-02, "Kiel") in the storage place
 * screen, and the position is stored and reported with it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoragePlaceTest {

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        // Each test method gets a freshly started server, stopped again in stopServer.
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chosenStoragePlaceIsStoredAndSent() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Dorfstraße 3, 24226 Heikendorf", "1002");
        JobSteps.startWork(detail);

        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_positions));
        // The add action is tapped only after the positions tab has been selected.
        JobSteps.tapAdd(detail);
        PositionsEditSlideInFragment editor = JobSteps.waitFor("the position editor",
                () -> (PositionsEditSlideInFragment) detail.getSupportFragmentManager().findFragmentByTag(PositionsEditSlideInFragment.TAG));
        Fragment search = JobSteps.waitFor("the catalog search", () -> JobSteps.step(editor, "SEARCH"));
        ((EditText) search.getView().findViewById(R.id.txt_query)).setText("Thermostat");
        View entry = JobSteps.row(search.getView().findViewById(R.id.rv_catalog_items), "Thermostatventil DN15");
        // Polls until the entry shows the storage place, so the tap below happens only on an entry
        // that already carries it.
        JobSteps.waitFor("the entry's storage place", () -> JobSteps.texts(entry).contains("Fuhrpark/HK-123"));
        View head = entry.findViewById(R.id.ll_head);
        Tap.tap(head.hasOnClickListeners() ? head : entry);

        Fragment edit = JobSteps.waitFor("the position's form", () -> JobSteps.step(editor, "EDIT"));
        TextView place = edit.getView().findViewById(R.id.txt_lagerort);
        // The form is polled until it is prefilled with the place the entry showed in the search.
        JobSteps.waitFor("the standard storage place", () -> "Fuhrpark/HK-123".contentEquals(place.getText()));

        // the storage place screen lists the other places too; the user picks the main store
        Tap.tap(place);
        Intent choose = StartPath.nextStartedActivity(detail.getApplication());
        assertEquals(PositionsEditLagerortActivity.class.getName(), choose.getComponent().getClassName());
        // Robolectric does not launch the started screen; it is built from the recorded intent so
        // it receives that intent's extras.
        Activity places = Robolectric.buildActivity(PositionsEditLagerortActivity.class, choose).setup().get();
        // Depends on the row's layout: its first child must be a ViewGroup whose first child is
        // the radio button, or the casts below fail.
        View kiel = JobSteps.row(places.findViewById(R.id.rcv_lager), "Kiel");
        // the row's radio button
        Tap.tap(((ViewGroup) ((ViewGroup) kiel).getChildAt(0)).getChildAt(0));
        JobScreens.tapAction(places, R.id.save);
        // Robolectric delivers no result between activities, so the result code and intent the
        // places screen set on save are read from its shadow.
        ShadowActivity result = shadowOf(places);
        // Passing the same intent that started the places screen lets Robolectric match it to its
        // request code in the detail activity.
        shadowOf(detail).receiveResult(choose, result.getResultCode(), result.getResultIntent());
        JobSteps.waitFor("the chosen storage place", () -> "Kiel".contentEquals(place.getText()));

        ((EditText) edit.getView().findViewById(R.id.txt_menge)).setText("1");
        JobScreens.tapAction(detail, R.id.save_pos);
        // Lets pending work run so the save has reached the database before it is queried.
        StartPath.idle();

        try (Cursor positions = PositionWrapper.prepareQuery(detail, detail.getJobId()).toCursor()) {
            // Reads only the first row of the job's positions and expects the chosen place there.
            positions.moveToFirst();
            assertEquals("LO-02", new PositionWrapper(positions).getLagerortId());
        }
        String report = JobSteps.report(detail);
        // The report must name both the material K-200 and the chosen place LO-02.
        assertTrue(report, report.contains("K-200") && report.contains("LO-02"));
    }
}
