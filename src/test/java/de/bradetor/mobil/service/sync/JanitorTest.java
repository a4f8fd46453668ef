package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.ReportBookingUtil;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Janitor: job A-1001 was worked on and finished 31 days ago; the ComService worker
 * (WorkManager, validated network) sends it, which ends its closing check. With the last clean-up
 * two days ago, the janitor of the next sync deletes the job, the profile keeping finished jobs
 * for 30 days; the open job A-1002 stays.
 */
@RunWith(RobolectricTestRunner.class)
public class JanitorTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private final Application app = RuntimeEnvironment.getApplication();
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
    public void syncedOldJobIsDeleted() throws Exception {
        JobDetailsTest.networkUp();
        assertTrue(StartPath.toMainScreen(server, screen -> { }) instanceof JobActivity);
        long finished = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1001");
        long open = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1002");
        long monthAgo = System.currentTimeMillis() - 31 * DAY;
        new ReportBookingUtil(app, finished).addNewReport(new long[]{1}, DataContract.Report.Type.JOB_START, monthAgo - TimeUnit.HOURS.toMillis(2));
        new ReportBookingUtil(app, finished).addNewReport(new long[]{1}, DataContract.Report.Type.JOB_END, monthAgo);
        String check = "auftragspruefung_" + finished;
        assertNotNull(EnqueuedWork.waiting(app, check));

        // the ComService worker sends the finished job, which ends its closing check
        JobDetailsTest.waitFor(() -> String.valueOf(server.job("A-1001")).contains("\"status\":\"ERLEDIGT\"")
                && state(finished) == DataContract.Job.State.FINISHED_SYNCED
                && cancelled(check));

        // the last clean-up was two days ago; the user pulls the job list down (its refresh schedules this sync)
        app.getSharedPreferences("pds_settings", Context.MODE_PRIVATE).edit()
                .putLong("Janitor.LAST_DELETION", System.currentTimeMillis() - 2 * DAY).commit();
        ComService.getInstance().scheduleActions(ComService.SYNC_ALL);
        JobDetailsTest.waitFor(() -> state(finished) == null);
        assertEquals(DataContract.Job.State.NEW, state(open));
    }

    private boolean cancelled(String uniqueWork) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get().get(0).getState() == WorkInfo.State.CANCELLED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private DataContract.Job.State state(long jobId) {
        try (Cursor c = JobWrapper.prepareQuery(app, jobId).toCursor()) {
            return c.moveToFirst() ? new JobWrapper(c).getState() : null;
        }
    }
}
