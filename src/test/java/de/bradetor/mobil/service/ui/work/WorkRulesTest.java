/*
 * Two rule checks that work directly on the app's data. Each test stores its job through the
 * content provider, drives one screen on it, and then reads the stored data back to show that
 * nothing was written or changed. The first test fills the position editor on the job's detail
 * screen; the second selects the job on the multi-edit screen and tries to finish it.
 */
package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;

/**
 * Rules the positions and the finishing rest on: a position needs a quantity above zero, and a
 * selection of jobs is finished only when every selected job is active.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Inserts a job whose job id is SA- followed by the number, with the given state, and returns
     * the row id parsed from the inserted URI; the screens and queries below take that id as
     * jobId.
     */
    private long storeJob(String number, DataContract.Job.State state) {
        ContentValues values = new ContentValues();
        values.put("jobId", "SA-" + number);
        values.put("jobNumber", number);
        values.put("addrName", "Hausverwaltung Kessler");
        values.put("state", state.toId());
        return ContentUris.parseId(app.getContentResolver().insert(DataContract.URI.JOBS.toUri(), values));
    }

    @Test
    public void positionWithoutQuantityIsRefused() throws Exception {
        long jobId = storeJob("4711", DataContract.Job.State.ACTIVE);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("jobId", jobId)).setup().get();
        // The job can be edited only once the screen is no longer read-only, so the test waits for
        // that before it starts a new position.
        JobSteps.waitFor("the job", () -> !detail.isReadOnly());

        detail.searchNewPosition();
        PositionsEditSlideInFragment editor = JobSteps.waitFor("the position editor",
                () -> (PositionsEditSlideInFragment) detail.getSupportFragmentManager().findFragmentByTag(PositionsEditSlideInFragment.TAG));
        // The editor moves through steps, SEARCH and then EDIT, and the test waits for each one
        // before touching its views.
        Fragment search = JobSteps.waitFor("the search", () -> JobSteps.step(editor, "SEARCH"));
        EditText query = search.getView().findViewById(R.id.txt_query);
        JobSteps.waitFor("the search field's focus", query::hasFocus);
        query.setText("Dichtung 1/2 Zoll");
        // The typed query is taken as a manual text, and the test then waits for the editor to
        // reach its EDIT step.
        Tap.tap(search.getView().findViewById(R.id.txt_manual_text));
        Fragment edit = JobSteps.waitFor("the position's form", () -> JobSteps.step(editor, "EDIT"));
        EditText quantity = edit.getView().findViewById(R.id.txt_menge);
        // Zero sits on the rule's boundary, since only quantities above zero are accepted.
        quantity.setText("0");
        JobScreens.tapAction(detail, R.id.save_pos);
        JobSteps.waitFor("the form", () -> true);

        // The refusal shows as an error on the quantity field, and no position at all is stored
        // for the job.
        assertNotNull(quantity.getError());
        Cursor positions = PositionWrapper.prepareQuery(app, jobId).toCursor();
        assertEquals(0, positions.getCount());
        positions.close();
    }

    @Test
    public void finishingIsRefusedWhileASelectedJobIsNotActive() throws Exception {
        // A NEW job is not active, so finishing a selection that contains it must be refused.
        long jobId = storeJob("4712", DataContract.Job.State.NEW);
        MultiEditActivity finishing = Robolectric.buildActivity(MultiEditActivity.class).setup().get();
        ListView jobs = finishing.findViewById(R.id.liv_jobs);
        View row = JobSteps.row(jobs, "4712");
        // Tapping the card selects the job, and the done button then asks to finish the selection.
        Tap.tap(row.findViewById(R.id.cv_job));
        Tap.tap(finishing.findViewById(R.id.fab_done));

        // The refusal is a toast with no dialog opened, and the job's stored state is still NEW
        // afterwards, so nothing was written.
        assertEquals(app.getString(R.string.inactice_jobs_cant_be_finished), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Cursor job = JobWrapper.prepareQuery(app, jobId).toCursor();
        // The cursor has to be moved onto its row before the wrapper reads the state.
        job.moveToFirst();
        assertEquals(DataContract.Job.State.NEW, new JobWrapper(job).getState());
        job.close();
    }
}
