package de.bradetor.mobil.service.ui.jobs.pending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.sync.RunComService;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.settings.SettingsActivity;

/**
 * A job rejected while the device is offline waits for its sync; the settings screen's
 * "pending" button opens PendingJobsActivity, which lists it (and not the open job), and its retry
 * sends it to the back office, after which it leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingJobsTest {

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
    public void rejectedJobWaitsInThePendingListUntilSent() throws Exception {
        // no validated network: the app's sync worker does not run
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });

        // A-1002 (Peter Lindqvist) is rejected from its menu in the list, with a reason
        Tap.tap(JobDetailsTest.row(jobs, "Peter Lindqvist").menu);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rr_ablehnen));
        AlertDialog rejection = (AlertDialog) ((DialogFragment) jobs.getSupportFragmentManager().findFragmentByTag("rejection_dialog")).getDialog();
        ((TextView) rejection.findViewById(R.id.etx_free_text)).setText("Kunde nicht erreichbar");
        Tap.tap(rejection.getButton(AlertDialog.BUTTON_POSITIVE));

        JobScreens.tapDrawerItem(jobs, R.id.nav_settings);
        SettingsActivity settings = JobScreens.startedActivity(SettingsActivity.class);
        Tap.tap(settings.findViewById(R.id.btn_show_pending));
        PendingJobsActivity pending = JobScreens.startedActivity(PendingJobsActivity.class);
        String listed = JobScreens.waitForText(pending, "1002 – Peter Lindqvist");
        assertTrue(listed, listed.contains("Wartet auf Synchronisation"));
        assertFalse(listed, listed.contains("1001"));
        assertNotEquals("ABGELEHNT", serverStatus("A-1002"));

        // retry: the app's sync runs (as its worker does once the device is online)
        Tap.tap(pending.findViewById(R.id.retry));
        RunComService.pendingCommands();
        assertEquals("ABGELEHNT", serverStatus("A-1002"));
        JobDetailsTest.waitFor(() -> !StartPath.screenText(pending).contains("1002"));
    }

    private String serverStatus(String uuid) {
        for (JsonElement job : server.data("auftraege")) {
            if (uuid.equals(job.getAsJsonObject().get("uuid").getAsString())) {
                return job.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }
}
