package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;

import javax.imageio.ImageIO;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.sync.RunComService;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.finish.SignatureActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;
import de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsActivity;
import de.bradetor.mobil.service.ui.settings.SettingsActivity;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;

/**
 * Unsynced documents: job A-1001 is finished with a photo on its position and reaches the
 * back office, but the photo's upload can't reach it; the settings screen's unsynced documents
 * list shows the photo with its job, position and failure; while the app retries the upload by itself
 * it offers no "Erneut senden" (the button is off), and once the back office is back the retry brings
 * the photo there and the list is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsyncedDocumentTest {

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
    public void failedUploadIsListedAndSentAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // offline at first: the app's workers wait, the test runs the app's sync (RunComService)
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        JobSteps.waitFor("the job's details", () -> detail.imgTimePlayPause.hasOnClickListeners());
        Tap.tap(detail.imgTimePlayPause);
        JobSteps.waitFor("the job to become active", () -> !detail.isReadOnly());

        // the gallery hands the position editor a photo for position PO-01 (request code 1001)
        File photo = new File(app.getCacheDir(), "foto.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        Pair<String, Long> added = new DMSPositionFileIPC(app, "PO-01").handleActivityResultForImage(app, detail.getJobId(), 1001,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)), "PO-01");
        byte[] stored = Files.readAllBytes(new DMSPositionFileIPC(app, "PO-01").getFile(added.getFirst()).toPath());

        finishWithSignature(app, main);
        RunComService.pendingCommands();
        JobSteps.waitFor("the finished job at the back office", () -> server.job("A-1001").contains("\"status\":\"ERLEDIGT\""));

        // the device comes online while the back office is down: the upload fails
        int port = server.getPort();
        server.stop();
        JobDetailsTest.networkUp();
        JobSteps.waitFor("the failed upload", () -> document(app, added.getSecond(),
                dms -> dms.getDimexHistory() != null && dms.getDimexHistory().contains("Exception")));

        JobScreens.tapDrawerItem(main, R.id.nav_settings);
        SettingsActivity settings = JobScreens.startedActivity(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.btnShowUnsyncedDocuments.getVisibility());
        Tap.tap(settings.btnShowUnsyncedDocuments);
        UnsyncedDocumentsActivity unsynced = JobScreens.startedActivity(UnsyncedDocumentsActivity.class);
        String listed = JobScreens.waitForText(unsynced, "Wartungspauschale Gas");
        assertTrue(listed, listed.contains("1001|") && listed.contains("Exception"));

        // a network failure is retried by the app (WorkManager's backoff): no retry is offered to the user
        assertFalse(unsynced.findViewById(R.id.btn_retry).isEnabled());

        server = BackOfficeServer.start(port);
        String transfer = JobSteps.waitFor("the photo at the back office", () -> document(app, added.getSecond(),
                dms -> dms.getDimexSyncState() == SyncState.SYNCED.ordinal() ? dms.getFileTransferUuid() : null));
        assertArrayEquals(stored, server.dmsFile(transfer));
        JobSteps.waitFor("the emptied list", () -> !StartPath.screenText(unsynced).contains("Wartungspauschale Gas")
                && !StartPath.screenText(unsynced).contains("1001|"));
    }

    /** the job is finished on the Sammelbearbeitung screen and signed by the customer (as FinishJobTest) */
    private static void finishWithSignature(Application app, JobActivity main) throws Exception {
        JobScreens.tapDrawerItem(main, R.id.nav_sammel);
        MultiEditActivity finishing = Robolectric.buildActivity(MultiEditActivity.class, StartPath.nextStartedActivity(app)).setup().get();
        ListView jobs = finishing.findViewById(R.id.liv_jobs);
        View number = JobSteps.waitFor("a row with 1001", () -> {
            StartPath.screenText(finishing);
            return JobScreens.findText(jobs, "1001");
        });
        while (number.getParent() != jobs) {
            number = (View) number.getParent();
        }
        Tap.tap(number.findViewById(R.id.cv_job));
        Tap.tap(finishing.findViewById(R.id.fab_done));
        AlertDialog finishType = (AlertDialog) ShadowDialog.getLatestDialog();
        Tap.tap(finishType.findViewById(R.id.finish_job_complete));
        Tap.tap(finishType.getButton(DialogInterface.BUTTON_POSITIVE));
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent signing = StartPath.nextStartedActivity(app);
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, signing).setup().get();
        StartPath.screenText(signature);
        View field = signature.findViewById(R.id.sv_customer);
        long time = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 40, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 120, 70, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 200, 90, 0));
        StartPath.idle();
        Tap.tap(signature.findViewById(R.id.fab_done));
        shadowOf(finishing).receiveResult(signing, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
    }

    /** a value of the document's row */
    private static <T> T document(Application app, long id, Function<DMSWrapper, T> value) {
        try (Cursor c = DMSWrapper.prepareSingleElementQuery(app, id).toCursor()) {
            c.moveToFirst();
            return value.apply(new DMSWrapper(c));
        }
    }
}
