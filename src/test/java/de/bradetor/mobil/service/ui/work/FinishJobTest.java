package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.bixolon.android.library.BxlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.finish.PrintActivity;
import de.bradetor.mobil.service.ui.jobs.finish.SignatureActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;

/**
 * An active job is finished on the finishing screen (Sammelbearbeitung) with the
 * customer's signature; the finished job with its signature and positions reaches the back
 * office, and the printed receipt holds the job's position.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishJobTest {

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
    public void signedJobReachesTheServerAndIsPrinted() throws Exception {
        JobDetailsTest.networkUp(); // the app's sync waits for a validated network
        Application app = RuntimeEnvironment.getApplication();
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Wohnbau Förde eG", "1001");
        JobSteps.startWork(detail);
        // a pause booked from the time bar shows at once in the times and in the bar
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_time));
        ViewGroup times = JobSteps.waitFor("the times", () -> detail.findViewById(R.id.liv_reports));
        JobSteps.row(times, "Auftragsbeginn");
        Tap.tap(detail.imgTimePlayPause);
        AlertDialog pause = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner reason = pause.findViewById(R.id.sp_report);
        JobSteps.waitFor("the reasons", () -> reason.getCount() > 1);
        reason.setSelection(1); // the back office's reason "Ersatzteil bestellt"
        Tap.tap(pause.getButton(DialogInterface.BUTTON_POSITIVE));
        JobSteps.row(times, "Ersatzteil bestellt");
        JobSteps.waitFor("the bar to show no time running", () -> "Keine Zeit läuft".contentEquals(detail.txtAction.getText()));

        JobScreens.tapDrawerItem(main, R.id.nav_sammel);
        MultiEditActivity finishing = Robolectric.buildActivity(MultiEditActivity.class, StartPath.nextStartedActivity(app)).setup().get();
        ListView jobs = finishing.findViewById(R.id.liv_jobs);
        View row = JobSteps.row(jobs, "1001");
        Tap.tap(row.findViewById(R.id.cv_job));
        Tap.tap(finishing.findViewById(R.id.fab_done));
        AlertDialog finishType = (AlertDialog) ShadowDialog.getLatestDialog();
        Tap.tap(finishType.findViewById(R.id.finish_job_complete));
        Tap.tap(finishType.getButton(DialogInterface.BUTTON_POSITIVE));
        StartPath.idle();
        // not signed yet: "sign now"
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));

        Intent signing = StartPath.nextStartedActivity(app);
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, signing).setup().get();
        StartPath.screenText(signature); // laid out, so the signature field has its size
        sign(signature.findViewById(R.id.sv_customer));
        Tap.tap(signature.findViewById(R.id.fab_done));
        assertTrue(signature.isFinishing());
        shadowOf(finishing).receiveResult(signing, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());

        String job = JobSteps.waitFor("the finished job at the back office", () -> {
            String stored = server.job("A-1001");
            return stored.contains("\"status\":\"ERLEDIGT\"") ? stored : null;
        });
        assertTrue(job, job.matches(".*\"unterschriftKunde\":\"[A-Za-z0-9+/=]{100,}\".*"));
        assertTrue(job, job.contains("Wartungspauschale Gas"));

        BxlService.PRINTED.clear();
        // the device's Bluetooth is on and the app may use it
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // the print action of the job list's menu for a finished job opens PrintActivity with the job's _id
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class,
                new Intent(main, PrintActivity.class).putExtra("_id", detail.getJobId())).setup().get();
        JobSteps.waitFor("the receipt", print::isFinishing);
        String receipt = String.join("", BxlService.PRINTED);
        // the position's name goes on in the next line where it is longer than its column
        assertTrue(receipt, receipt.contains("\n1001") && receipt.contains("\nWartungspauschale Ga") && receipt.contains("Wartung Gasgerät bis 35 kW"));
    }

    /** a stroke across the signature field */
    public static void sign(View field) {
        long time = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int x = 40; x <= 200; x += 20) {
            field.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x, 40 + x / 4f, 0));
        }
        field.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, 200, 90, 0));
        StartPath.idle();
    }
}
