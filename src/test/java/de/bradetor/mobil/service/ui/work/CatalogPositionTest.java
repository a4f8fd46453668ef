/*
 * Two Robolectric tests of catalog positions on a job. The first drives the app against a back
 * office server started for each test: it opens job 1002, starts work, and adds a catalog entry
 * through the position editor's SEARCH step and then its EDIT step with quantity 2. It then checks
 * the stored row, the finishing report, and the row's plus and minus buttons. The second test
 * needs no server: it puts a CatalogAdapter into a bare RecyclerView, swaps in 40 rows and then a
 * null cursor, and scrolls to check that nothing is laid out.
 */
package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.gears.catalog.CatalogSearchService;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.CatalogAdapter;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;

/**
 * On an active job the technician adds a position from the back office's catalog with a
 * quantity; it is stored with the job and goes into the job's report to the back office.
 */
@RunWith(FreshProcessTestRunner.class)
public class CatalogPositionTest {

    /**
     * A new server for each test, stopped in stopServer, so no test sees another's assigned jobs.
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
        // Taps the entry's head if that view has its own click listener, otherwise the whole row.
        Tap.tap(head.hasOnClickListeners() ? head : entry);

        Fragment edit = JobSteps.waitFor("the position's form", () -> JobSteps.step(editor, "EDIT"));
        ((EditText) edit.getView().findViewById(R.id.txt_menge)).setText("2");
        JobScreens.tapAction(detail, R.id.save_pos);
        StartPath.idle();
        // Waits up to 60 s for the list to show the saved row again after the editor closes.
        JobSteps.row(JobSteps.positionsList(detail).getView().findViewById(R.id.recyclerview), "Thermostatventil");

        // The wrapper is built on the cursor before moveToFirst; its getters are called only after
        // the cursor is on the row.
        Cursor positions = PositionWrapper.prepareQuery(detail, detail.getJobId()).toCursor();
        PositionWrapper position = new PositionWrapper(positions);
        assertEquals(1, positions.getCount());
        positions.moveToFirst();
        assertEquals("Thermostatventil", position.getName());
        assertEquals("K-200", position.getCatalogServerId());
        // A delta of 0 demands the exact value: the typed text "2" must be stored as 2f.
        assertEquals(2f, position.getAmount(), 0f);
        positions.close();

        String report = JobSteps.report(detail);
        assertTrue(report, report.contains("K-200") && report.contains("Thermostatventil"));

        // the row's +1 and −1 change the stored amount, and the row shows it
        ViewGroup list = JobSteps.positionsList(detail).getView().findViewById(R.id.recyclerview);
        // The stored amount goes from 2 to 3, and then back to 2 at the minus tap.
        Tap.tap(JobSteps.row(list, "Thermostatventil").findViewById(R.id.btn_plus));
        assertAmount(detail, list, 3f, "3");
        Tap.tap(JobSteps.row(list, "Thermostatventil").findViewById(R.id.btn_minus));
        assertAmount(detail, list, 2f, "2");
    }

    /**
     * Checks the database first, then re-lays out the list until txt_amount reads the expected
     * text. findViewById returns the first match, which is this row's field because the job has
     * only one position.
     */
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

    @Test
    public void catalogListEmptiedByALoaderResetScrollsOn() {
        // a search lists 40 catalog entries, more than the screen holds
        MatrixCursor found = CatalogSearchService.createCatalogMatrixCursor();
        for (int i = 1; i <= 40; i++) {
            // Forty rows, with ids 1 to 40 and catalog ids "K-1" to "K-40", so the list is longer
            // than the 1920 px screen.
            found.addRow(new Object[]{i, "K-" + i, "Artikel " + i, 1.0, 1, "Stk", 1, 1, "", 0});
        }
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        CatalogAdapter adapter = new CatalogAdapter(false, null);
        list.setAdapter(adapter);
        adapter.swapCursor(found);
        layOut(list);
        assertTrue(list.getChildCount() > 0);

        // the cursor goes, as a loader's reset takes it, and the user scrolls the list
        adapter.swapCursor(null);
        // Scrolls 3000 px after the cursor is gone; the test fails if this throws or if a row is
        // still laid out.
        list.scrollBy(0, 3000);
        layOut(list);
        assertEquals(0, list.getChildCount());
        found.close();
    }

    /**
     * Measures and lays out the view at an exact 1080 × 1920 px size. The RecyclerView is in no
     * window, so without this it would have no size and create no rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
