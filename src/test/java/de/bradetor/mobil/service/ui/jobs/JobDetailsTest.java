package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.ReportBookingUtil;
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.details.ModifyDatesActivity;
import de.bradetor.mobil.service.ui.jobs.finish.PrintActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * From the job list the technician opens a job, moves its begin (the end keeps the job's
 * length), starts work on it (accepts it), rejects another job with a reason and puts the first
 * back into the pool; the app's sync brings the new dates, the start, the rejection and the pool
 * return to the back office, and the rejected job leaves the list. A rejection without a reason is
 * refused. A third job, finished, is listed through the filter and printed from its list menu. Every
 * step is a tap on what the phone's screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

    private static final String PRINTED_JOB = "{\"uuid\": \"A-1005\", \"status\": \"NEU\", \"monteurID\": \"M-01\", \"partnerUUID\": \"GP-01\","
            + " \"auftragsNummer\": \"1005\", \"bezeichnung\": \"Wartung Heizung\", \"planzeit\": \"2026-08-06T09:00:00\","
            + " \"bisPlanzeit\": \"2026-08-06T10:00:00\", \"prioritaetID\": \"P-3\", \"fachbereichID\": \"FB-01\","
            + " \"einsatzort\": {\"name\": \"Bäckerei Holm\", \"strasse\": \"Holstenstraße 8\", \"ort\": \"24103 Kiel\"},"
            + " \"positionen\": [], \"checklisten\": [], \"projekte\": [], \"begleitendeMonteure\": [], \"dmsEntries\": []}";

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
    public void changeDatesAcceptAndReject() throws Exception {
        networkUp();
        // a third job of M-01, finished later and printed
        server.assignJob(PRINTED_JOB);
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });

        // A-1001 (Wohnbau Förde eG) planned 03.08.26 08:00 - 10:00: its details, then the dates
        DetailActivity detail = JobScreens.openJob(jobs, "Wohnbau Förde eG");
        View times = detail.findViewById(R.id.time_container);
        waitFor(times::hasOnClickListeners);
        Tap.tap(times);
        Intent datesIntent = StartPath.nextStartedActivity(app);
        assertEquals(ModifyDatesActivity.class.getName(), datesIntent.getComponent().getClassName());
        ModifyDatesActivity dates = Robolectric.buildActivity(ModifyDatesActivity.class, datesIntent).setup().get();
        // the begin's header switches from its date to its time
        Tap.tap(dates.findViewById(R.id.begin_header));
        ((TimePicker) dates.findViewById(R.id.begin_timepicker)).setHour(11);
        Tap.tap(dates.findViewById(R.id.actionbar_save));
        assertTrue(dates.isFinishing());
        assertEquals(hoursLater("2026-08-03T11:00:00", 0), (long) jobLong("A-1001", "begin_ts"));
        assertEquals(hoursLater("2026-08-03T11:00:00", 2), (long) jobLong("A-1001", "finish_ts"));
        waitFor(() -> String.valueOf(serverJob("A-1001").get("planzeit")).contains("T11:00")
                && String.valueOf(serverJob("A-1001").get("bisPlanzeit")).contains("T13:00"));

        // accepting: the technician starts work on the new job
        FloatingActionMenu fabMenu = detail.findViewById(R.id.fab_menu);
        waitFor(() -> fabMenu.getVisibility() == View.VISIBLE);
        JobScreens.tapMenuItem(fabMenu, detail.findViewById(R.id.fab_start_work));
        assertEquals(DataContract.Job.State.ACTIVE.toId(), (long) jobLong("A-1001", "state"));
        waitFor(() -> serverMeldungen("A-1001") > 0);

        // A-1002 (Peter Lindqvist) is rejected from its menu in the list, back from the details
        JobScreens.back();
        Tap.tap(row(jobs, "Peter Lindqvist").menu);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rr_ablehnen));
        DialogFragment rejection = (DialogFragment) jobs.getSupportFragmentManager().findFragmentByTag("rejection_dialog");
        AlertDialog dialog = (AlertDialog) rejection.getDialog();
        Tap.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // no reason given: refused, the dialog stays and the job is unchanged
        assertTrue(dialog.isShowing());
        assertEquals(DataContract.Job.State.NEW.toId(), (long) jobLong("A-1002", "state"));
        ((TextView) dialog.findViewById(R.id.etx_free_text)).setText("Kunde nicht erreichbar");
        Tap.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        waitFor(() -> "ABGELEHNT".equals(serverJob("A-1002").get("status").getAsString()));
        assertEquals("Kunde nicht erreichbar", serverJob("A-1002").get("ablehnungsText").getAsString());
        waitFor(() -> !StartPath.screenText(jobs).contains("Peter Lindqvist"));

        // A-1001 is put back into the pool from its list menu, with a reason
        Tap.tap(row(jobs, "Wohnbau Förde eG").menu);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_in_auftrags_pool));
        AlertDialog toPool = (AlertDialog) ((DialogFragment) jobs.getSupportFragmentManager().findFragmentByTag("rejection_dialog")).getDialog();
        ((TextView) toPool.findViewById(R.id.etx_free_text)).setText("Material fehlt");
        Tap.tap(toPool.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "POOL".equals(serverJob("A-1001").get("status").getAsString()));

        // A-1005 is finished (the reports that the finishing books); the list shows finished jobs once the
        // filter's status "finished" is chosen, and the job's list menu prints it: the print screen opens for it
        long finished = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1005");
        long now = System.currentTimeMillis();
        new ReportBookingUtil(app, finished).addNewReport(new long[]{1}, DataContract.Report.Type.JOB_START, now - 3_600_000L);
        new ReportBookingUtil(app, finished).addNewReport(new long[]{1}, DataContract.Report.Type.JOB_END, now);
        Tap.tap(jobs.toolbar.findViewById(R.id.action_filter_inactive));
        FilterFragment filter = (FilterFragment) jobs.getSupportFragmentManager().findFragmentByTag(JobActivity.FILTER_FRAGMENT);
        assertNotNull("the filter screen did not open", filter);
        Tap.tap(filter.requireView().findViewById(R.id.sw_status));
        Tap.tap(filter.requireView().findViewById(R.id.cb_abgeschlossene_auftraege));
        Tap.tap(jobs.toolbar.findViewById(R.id.done));
        Tap.tap(row(jobs, "Bäckerei Holm").menu);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rr_drucken));
        Intent print = StartPath.nextStartedActivity(app);
        assertNotNull(print);
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(finished, print.getLongExtra("_id", -1));
    }

    private JsonObject serverJob(String uuid) {
        for (JsonElement job : server.data("auftraege")) {
            if (uuid.equals(job.getAsJsonObject().get("uuid").getAsString())) {
                return job.getAsJsonObject();
            }
        }
        return null;
    }

    private int serverMeldungen(String jobUuid) {
        int count = 0;
        for (JsonElement meldung : server.data("meldungen")) {
            if (meldung.toString().contains(jobUuid)) {
                count++;
            }
        }
        return count;
    }

    private static long hoursLater(String localDateTime, int hours) {
        return java.time.LocalDateTime.parse(localDateTime).plusHours(hours)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Long jobLong(String serverId, String column) {
        try (Cursor cursor = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{column}, "jobId = ?", new String[]{serverId}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : null;
        }
    }

    /** the list row that shows the text, once the list has it */
    public static JobActivity.JobHolder row(JobActivity jobs, String text) throws InterruptedException {
        RecyclerView list = jobs.recyclerView;
        JobActivity.JobHolder[] found = new JobActivity.JobHolder[1];
        waitFor(() -> {
            StartPath.screenText(jobs);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                // a row that is being removed (its slide-out still drawn) is no row of the list
                if (holder instanceof JobActivity.JobHolder && texts(holder.itemView).contains(text)
                        && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    found[0] = (JobActivity.JobHolder) holder;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * The device is online: its active network is validated. Robolectric's network has no
     * capabilities, and WorkManager runs the app's sync worker only on a validated network.
     */
    public static void networkUp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** runs the main looper until the condition holds (the app loads and syncs off the main thread) */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            StartPath.idle();
            Thread.sleep(50);
        }
    }
}
