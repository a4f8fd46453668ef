package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.impl.model.WorkSpec;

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
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Job-closing check: finishing job A-1001 (its end report, as the finishing screens write
 * it) enqueues AuftragsAbschlussPruefWorker with eight hours' delay; the device has no network, so
 * eight hours later (the worker run as WorkManager would after the delay) the job is still not
 * synced and the technician is warned.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosingCheckTest {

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
    public void unsyncedFinishedJobIsWarnedAbout() throws Exception {
        assertTrue(StartPath.toMainScreen(server, screen -> { }) instanceof JobActivity);
        long jobId = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1001");
        new ReportBookingUtil(app, jobId).addNewReport(DataContract.Report.Type.JOB_START);
        new ReportBookingUtil(app, jobId).addNewReport(DataContract.Report.Type.JOB_END);
        WorkSpec check = EnqueuedWork.waiting(app, "auftragspruefung_" + jobId);
        assertEquals(TimeUnit.HOURS.toMillis(8), check.initialDelay);

        new AuftragsAbschlussPruefWorker(app, EnqueuedWork.parameters(app, check)).startWork().get();
        Notification warning = shadowOf(app.getSystemService(NotificationManager.class)).getNotification((int) jobId);
        assertNotNull(warning);
        assertEquals("Auftrag 1001 nicht synchronisiert", shadowOf(warning).getContentTitle().toString());
        assertTrue(shadowOf(warning).getContentText().toString(), shadowOf(warning).getContentText().toString().contains("408"));
    }
}
