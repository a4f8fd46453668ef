package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;

/**
 * On an active job the technician adds a position from the back office's catalog with a
 * quantity; it is stored with the job and goes into the job's report to the back office.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogPositionTest {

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
    public void catalogPositionIsStoredAndSentWithTheJob() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Dorfstraße 3, 24226 Heikendorf", "1002");
        JobSteps.startWork(detail);

        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_positions));
        JobSteps.tapAdd(detail);

        PositionsEditSlideInFragment editor = JobSteps.waitFor("the position editor",
                () -> (PositionsEditSlideInFragment) detail.getSupportFragmentManager().findFragmentByTag(PositionsEditSlideInFragment.TAG));
        Fragment search = JobSteps.waitFor("the catalog search", () -> JobSteps.step(editor, "SEARCH"));
        EditText query = search.getView().findViewById(R.id.txt_query);
        Tap.tap(query);
        query.setText("Thermostat");
        View entry = JobSteps.row(search.getView().findViewById(R.id.rv_catalog_items), "Thermostatventil DN15");
        View head = entry.findViewById(R.id.ll_head);
        Tap.tap(head.hasOnClickListeners() ? head : entry);

        Fragment edit = JobSteps.waitFor("the position's form", () -> JobSteps.step(editor, "EDIT"));
        ((EditText) edit.getView().findViewById(R.id.txt_menge)).setText("2");
        JobScreens.tapAction(detail, R.id.save_pos);
        StartPath.idle();
        JobSteps.row(JobSteps.positionsList(detail).getView().findViewById(R.id.recyclerview), "Thermostatventil");

        Cursor positions = PositionWrapper.prepareQuery(detail, detail.getJobId()).toCursor();
        PositionWrapper position = new PositionWrapper(positions);
        assertEquals(1, positions.getCount());
        positions.moveToFirst();
        assertEquals("Thermostatventil", position.getName());
        assertEquals("K-200", position.getCatalogServerId());
        assertEquals(2f, position.getAmount(), 0f);
        positions.close();

        String report = JobSteps.report(detail);
        assertTrue(report, report.contains("K-200") && report.contains("Thermostatventil"));

        // the row's +1 and −1 change the stored amount, and the row shows it
        ViewGroup list = JobSteps.positionsList(detail).getView().findViewById(R.id.recyclerview);
        Tap.tap(JobSteps.row(list, "Thermostatventil").findViewById(R.id.btn_plus));
        assertAmount(detail, list, 3f, "3");
        Tap.tap(JobSteps.row(list, "Thermostatventil").findViewById(R.id.btn_minus));
        assertAmount(detail, list, 2f, "2");
    }

    private static void assertAmount(DetailActivity detail, ViewGroup list, float stored, String shown) throws InterruptedException {
        Cursor positions = PositionWrapper.prepareQuery(detail, detail.getJobId()).toCursor();
        positions.moveToFirst();
        assertEquals(stored, new PositionWrapper(positions).getAmount(), 0f);
        positions.close();
        JobSteps.waitFor("the row to show the amount " + shown, () -> {
            Tap.layOut(list);
            return shown.contentEquals(((TextView) list.findViewById(R.id.txt_amount)).getText());
        });
    }
}
