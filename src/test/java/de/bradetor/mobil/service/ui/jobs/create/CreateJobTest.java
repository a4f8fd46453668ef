package de.bradetor.mobil.service.ui.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.OtherPartners;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;

/**
 * The technician creates an emergency job (Notdienst) from the job list's button: a customer
 * typed in by hand with empty fields is refused; the customer found by the search (its structure
 * loaded from the back office) and a description make the job, which the back office creates and
 * the app stores.
 */
@RunWith(FreshProcessTestRunner.class)
public class CreateJobTest {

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
    public void createEmergencyJob() throws Exception {
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        Tap.tap(jobs.findViewById(R.id.fab));
        Intent createIntent = StartPath.nextStartedActivity(app);
        assertEquals(CreateJobActivity.class.getName(), createIntent.getComponent().getClassName());
        CreateJobActivity create = Robolectric.buildActivity(CreateJobActivity.class, createIntent).setup().get();
        StartPath.idle();

        // a customer entered by hand without name, street, zip code and city is refused
        Tap.tap(create.findViewById(R.id.manuelle_eingabe_toggle_switch));
        assertTrue(((SwitchCompat) create.findViewById(R.id.manuelle_eingabe_toggle_switch)).isChecked());
        Tap.tap(create.findViewById(R.id.btn_apply));
        assertEquals("Bitte Namen eingeben", String.valueOf(((TextInputLayout) create.findViewById(R.id.til_partner_name)).getError()));
        assertNull(create.findViewById(R.id.mact_fault_desc));
        Tap.tap(create.findViewById(R.id.manuelle_eingabe_toggle_switch));

        // the customers are searched at the back office (by street: both customers' objects match) and one is picked from the results
        ((TextInputLayout) create.findViewById(R.id.til_suche)).getEditText().setText("straße");
        Tap.tap(create.findViewById(R.id.btn_partner_suchen));
        RecyclerView partners = create.findViewById(R.id.rv_search_partner);
        JobDetailsTest.waitFor(() -> StartPath.screenText(create).contains("Peter Lindqvist") && StartPath.screenText(create).contains("Wohnbau Förde eG"));
        assertTrue(StartPath.screenText(create), partners.getChildCount() > 1);
        View row = JobScreens.findText(partners, "Peter Lindqvist");
        while (row.getParent() != partners) {
            row = (View) row.getParent();
        }
        Tap.tap(row);

        // the hit was found by its object's street: that unit is taken; the description completes the job, which is saved
        JobScreens.waitForText(create, "Einfamilienhaus Dorfstraße 3");
        JobDetailsTest.waitFor(() -> create.findViewById(R.id.mact_fault_desc) != null);
        ((TextView) create.findViewById(R.id.mact_fault_desc)).setText("Heizung ausgefallen, Notdienst");
        StartPath.idle();
        Tap.tap(create.findViewById(R.id.fab_save));
        JobDetailsTest.waitFor(create::isFinishing);

        JsonObject created = null;
        for (JsonElement job : server.data("auftraege")) {
            if ("Heizung ausgefallen, Notdienst".equals(String.valueOf(job.getAsJsonObject().get("beschreibung")).replace("\"", ""))) {
                created = job.getAsJsonObject();
            }
        }
        assertNotNull(created);
        assertEquals("M-01", created.get("monteurID").getAsString());
        assertEquals("WE-04", created.get("wartbareEinheitID").getAsString());
        try (Cursor job = app.getContentResolver().query(de.bradetor.mobil.service.data.DataContract.URI.JOBS.toUri(),
                new String[]{"title"}, "jobId = ?", new String[]{created.get("uuid").getAsString()}, null)) {
            assertTrue(job.moveToFirst());
            assertEquals("Heizung ausgefallen, Notdienst", job.getString(0));
        }
    }

    @Test
    public void emergencyJobShowsItsCustomerAndSiteInTheList() throws Exception {
        server.stop();
        server = OtherPartners.start();
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        Tap.tap(jobs.findViewById(R.id.fab));
        CreateJobActivity create = JobScreens.startedActivity(CreateJobActivity.class);
        ((TextInputLayout) create.findViewById(R.id.til_suche)).getEditText().setText("Sörensen");
        Tap.tap(create.findViewById(R.id.btn_partner_suchen));
        RecyclerView partners = create.findViewById(R.id.rv_search_partner);
        JobDetailsTest.waitFor(() -> StartPath.screenText(create).contains("Bäckerei Sörensen") && partners.getChildCount() > 0);
        Tap.tap(partners.getChildAt(0));
        pickUnit(create, "Backstube Große Straße 8");
        JobDetailsTest.waitFor(() -> create.findViewById(R.id.mact_fault_desc) != null);
        ((TextView) create.findViewById(R.id.mact_fault_desc)).setText("Ofen heizt nicht");
        StartPath.idle();
        Tap.tap(create.findViewById(R.id.fab_save));
        JobDetailsTest.waitFor(create::isFinishing);

        // the new job's row shows its customer and the address of its unit, which the back office sent with it
        JobActivity.JobHolder row = JobDetailsTest.row(jobs, "Große Straße 8, 24937 Flensburg");
        assertNotNull(JobScreens.findText(row.itemView, "Bäckerei Sörensen"));
    }

    @Test
    public void scanAnsweredWhileTheFormIsAwayShowsWhenItIsBackAndNotOnceItIsClosed() throws Exception {
        // a Honeywell device, whose scanner the app may use
        shadowOf(app).grantPermissions("com.honeywell.decode.permission.DECODE");
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        Tap.tap(jobs.findViewById(R.id.fab));
        Intent createIntent = StartPath.nextStartedActivity(app);

        // the housing estate's label is read, and the user closes the form before the back office answers
        ActivityController<CreateJobActivity> closed = Robolectric.buildActivity(CreateJobActivity.class, createIntent).setup();
        StartPath.idle();
        assertEquals(new ArrayList<Throwable>(), scanWhileTheBackOfficeWaits("OBJ-0001", () -> closed.pause().stop().destroy()));

        // on the form opened again the label is read, and the user turns to another app before the answer: back on the
        // form, it shows the customer and its unit and asks for the description
        ActivityController<CreateJobActivity> away = Robolectric.buildActivity(CreateJobActivity.class, createIntent).setup();
        StartPath.idle();
        assertEquals(new ArrayList<Throwable>(), scanWhileTheBackOfficeWaits("OBJ-0001", () -> away.pause().stop()));
        away.restart().resume();
        CreateJobActivity create = away.get();
        JobDetailsTest.waitFor(() -> create.findViewById(R.id.mact_fault_desc) != null);
        String shown = JobScreens.waitForText(create, "Wohnanlage Musterstraße 12");
        assertTrue(shown, shown.contains("Wohnbau Förde eG"));
    }

    /**
     * reads the label while the back office holds its answers, does what the user does meanwhile, then lets the
     * lookup end; what crashed on the way
     */
    private List<Throwable> scanWhileTheBackOfficeWaits(String code, Runnable meanwhile) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Field store = BackOfficeServer.class.getDeclaredField("store");
            store.setAccessible(true);
            Thread lookup;
            synchronized (store.get(server)) {
                scanWithDevice(code);
                lookup = waitForLookup();
                meanwhile.run();
            }
            lookup.join(30_000);
            assertFalse("the lookup still runs", lookup.isAlive());
            StartPath.idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    private void scanWithDevice(String code) {
        app.sendBroadcast(new Intent(BarcodeReader.ACTION_SCAN)
                .putExtra(BarcodeReader.EXTRA_DATA, code)
                .putExtra(BarcodeReader.EXTRA_CODE_ID, "j"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the thread of the form's scan code lookup, once it runs */
    private static Thread waitForLookup() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getMethodName().contains("fetchPartnerAndUnitByScancode")) {
                        return thread.getKey();
                    }
                }
            }
        }
        throw new AssertionError("no scan code lookup started");
    }

    /** the user goes down into the customer's root and picks the unit */
    private static void pickUnit(CreateJobActivity create, String unit) throws Exception {
        UnitJobScreens.intoRoot(create);
        JobScreens.waitForText(create, unit);
        Tap.tap(JobScreens.findText(create.findViewById(R.id.rv_units), unit));
    }
}
