/*
 * Checks that a job finished on a tablet arrives at the back office as done with a customer
 * signature. The Robolectric qualifiers give a landscape screen with a smallest width of 800dp.
 * Job 1001 is started, then finished on the multi-edit screen through the finish type dialog and a
 * follow-up dialog whose neutral button must start the tablet signature screen. After a signature
 * is drawn, the screen's result is forwarded to the multi-edit screen, and the server's record of
 * A-1001 is polled until it shows the done status.
 */
package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.finish.TabletSignatureActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;

/**
 * On a tablet: the finishing screen asks for the customer's signature on the tablet's
 * signature screen, and the back office holds the job done with that signature.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletFinishJobTest {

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
    public void signedOnTheTabletReachesTheServer() throws Exception {
        // The network is brought up before anything starts; the test has no later send step, so
        // the check at the end relies on the finished job being sent on its own.
        JobDetailsTest.networkUp();
        Application app = RuntimeEnvironment.getApplication();
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Wohnbau Förde eG", "1001");
        JobSteps.startWork(detail);

        JobScreens.tapDrawerItem(main, R.id.nav_sammel);
        MultiEditActivity finishing = Robolectric.buildActivity(MultiEditActivity.class, StartPath.nextStartedActivity(app)).setup().get();
        // The row is found by the job number in the multi-edit screen's list.
        View row = JobSteps.row((ListView) finishing.findViewById(R.id.liv_jobs), "1001");
        Tap.tap(row.findViewById(R.id.cv_job));
        Tap.tap(finishing.findViewById(R.id.fab_done));
        // The latest dialog at this point is the finish type chooser opened by the done button.
        AlertDialog finishType = (AlertDialog) ShadowDialog.getLatestDialog();
        Tap.tap(finishType.findViewById(R.id.finish_job_complete));
        Tap.tap(finishType.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets queued work run so the follow-up dialog exists before it is fetched as the latest
        // one.
        StartPath.idle();
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));

        Intent signing = StartPath.nextStartedActivity(app);
        assertEquals(TabletSignatureActivity.class.getName(), signing.getComponent().getClassName());
        TabletSignatureActivity signature = Robolectric.buildActivity(TabletSignatureActivity.class, signing).setup().get();
        StartPath.screenText(signature);
        FinishJobTest.sign(signature.findViewById(R.id.sv_customer));
        Tap.tap(signature.findViewById(R.id.fab_done));
        // The done button must finish the signature screen; its result code and intent are only
        // read after that.
        assertTrue(signature.isFinishing());
        // Robolectric passes no result between activities, so the signature screen's result goes
        // to the multi-edit screen by hand, matched by the starting intent.
        shadowOf(finishing).receiveResult(signing, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());

        String job = JobSteps.waitFor("the finished job at the back office", () -> {
            String stored = server.job("A-1001");
            // Returns null until the stored JSON has status ERLEDIGT, which keeps waitFor polling.
            return stored.contains("\"status\":\"ERLEDIGT\"") ? stored : null;
        });
        // The signature field must hold at least 100 characters from the base64 alphabet, so an
        // empty or short value fails.
        assertTrue(job, job.matches(".*\"unterschriftKunde\":\"[A-Za-z0-9+/=]{100,}\".*"));
    }
}
