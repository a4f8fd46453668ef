package de.bradetor.mobil.service.ui.wartung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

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
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.RunComService;
import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.units.UnitInfoActivity;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;
import de.bradetor.mobil.service.ui.units.struct.UnitMenuFragment;
import de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen.ErledigteAbschliessenActivity;

/**
 * A contract job with test steps (a maintenance order) shows in the maintenance order list
 * opened from the drawer; a contract job without test steps does not. The order opens on its unit
 * structure, its test step is ticked there (sent to the back office), and the unit whose test steps
 * are done is closed: the job is finished at the back office.
 */
@RunWith(RobolectricTestRunner.class)
public class WartungJobTest {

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
    public void maintenanceOrderIsListedItsTestStepDoneAndClosed() throws Exception {
        JobDetailsTest.networkUp(); // the app's sync waits for a validated network
        // the back office gives M-01 a contract job with one test step
        server.assignJob("{\"uuid\":\"A-1010\",\"status\":\"NEU\",\"monteurID\":\"M-01\",\"partnerUUID\":\"GP-01\","
                + "\"auftragsNummer\":\"1010\",\"bezeichnung\":\"Prüfung Gasheizung\",\"planzeit\":\"2026-08-04T08:00:00\","
                + "\"bisPlanzeit\":\"2026-08-04T09:00:00\",\"prioritaetID\":\"P-3\",\"fachbereichID\":\"FB-01\","
                + "\"vertragsLeistung\":true,\"wartbareEinheitID\":\"WE-03\",\"einsatzort\":{\"name\":\"Wohnbau Förde eG\","
                + "\"strasse\":\"Musterstraße 12\",\"ort\":\"24103 Kiel\"},\"positionen\":[{\"uuid\":\"PO-10\","
                + "\"wartungsTyp\":\"PRUEFSCHRITT\",\"pruefschrittErledigt\":false,\"katalogEintragID\":\"K-100\","
                + "\"name\":\"Abgasmessung\",\"kurztext\":\"Abgasmessung\",\"menge\":1,\"masseinheitID\":\"ME-STK\","
                + "\"preiseinheit\":1,\"einzelpreis\":0}],\"ebenenNummer\":\"1\"}");
        // and the same order's second level for the same unit
        server.assignJob("{\"uuid\":\"A-1011\",\"status\":\"NEU\",\"monteurID\":\"M-01\",\"partnerUUID\":\"GP-01\",\"auftragsNummer\":\"1010\","
                + "\"ebenenNummer\":\"2\",\"bezeichnung\":\"Prüfung Gasheizung\",\"planzeit\":\"2026-08-04T09:00:00\",\"bisPlanzeit\":\"2026-08-04T10:00:00\","
                + "\"prioritaetID\":\"P-3\",\"fachbereichID\":\"FB-01\",\"vertragsLeistung\":true,\"wartbareEinheitID\":\"WE-03\"}");
        Activity jobs = StartPath.toMainScreen(server, screen -> { });

        JobScreens.tapDrawerItem((DrawerActivity) jobs, R.id.nav_wartung);
        Intent started = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        WartungsauftraegeActivity list = Robolectric.buildActivity(WartungsauftraegeActivity.class, started).setup().get();

        assertTrue(StartPath.screenText(list), UnitJobScreens.shows(list, "1010"));
        assertTrue(StartPath.screenText(list), StartPath.screenText(list).contains("Musterstraße 12, 24103 Kiel"));
        // job 1001 is a contract job too, but has no test step
        assertFalse(StartPath.screenText(list), StartPath.screenText(list).contains("1001"));

        // the order opens on its unit structure; nothing is done yet, so nothing can be closed
        Tap.tap(UnitJobScreens.clickableWithText(list.getWindow().getDecorView(), "1010"));
        UnitInfoActivity units = UnitJobScreens.startNext(UnitInfoActivity.class);
        Tap.tap(inRow(units, "Wohnanlage Musterstraße 12", R.id.img_tree_down));
        assertTrue(StartPath.screenText(units), UnitJobScreens.shows(units, "Heizungsraum Keller"));
        View close = units.findViewById(R.id.btn_erledigte_abschliessen);
        assertFalse(close.isEnabled());
        // down into the boiler room: the boiler's test step, ticked as done
        Tap.tap(inRow(units, "Heizungsraum Keller", R.id.img_tree_down));
        assertTrue(StartPath.screenText(units), UnitJobScreens.shows(units, "Abgasmessung"));
        // the order's test steps lie in the sheet at the bottom: the user pulls it up by its handle
        Tap.tap(units.findViewById(R.id.drag_handle));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(units.findViewById(R.id.bottom_sheet));
        assertTrue(UnitJobScreens.await(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED));
        Tap.tap(inRow(units, "Abgasmessung", R.id.cb_done));
        assertTrue(UnitJobScreens.await(close::isEnabled));
        RunComService.pendingCommands();
        assertTrue(server.job("A-1010"), UnitJobScreens.await(() -> server.job("A-1010").contains("\"pruefschrittErledigt\":true")));

        Tap.tap(units.findViewById(R.id.drag_handle));
        assertTrue(UnitJobScreens.await(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED));

        // the boiler holds both levels of the order: the user picks level 2 and opens its job
        View unitList = ((UnitMenuFragment) units.getSupportFragmentManager().findFragmentById(R.id.unit_menu)).livUnits;
        Tap.tap(UnitJobScreens.clickableWithText(unitList, "Gas-Brennwertkessel 24 kW"));
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(UnitJobScreens.clickableWithText(choice, "Auftrag 1010, Ebene 1") != null);
        Tap.tap(UnitJobScreens.clickableWithText(choice, "Auftrag 1010, Ebene 2"));
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_auftrag_anzeigen));
        Intent job = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        try (Cursor c = units.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"_id"}, "jobId = ?", new String[]{"A-1011"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(c.getLong(0), job.getLongExtra("jobId", -1));
        }

        Tap.tap(close);
        ErledigteAbschliessenActivity closing = UnitJobScreens.startNext(ErledigteAbschliessenActivity.class);
        assertTrue(StartPath.screenText(closing), UnitJobScreens.shows(closing, "Gas-Brennwertkessel 24 kW"));
        assertTrue(StartPath.screenText(closing), StartPath.screenText(closing).contains("1010"));

        // closed without a signature: the app asks, "finish anyway"
        Tap.tap(closing.findViewById(R.id.btn_abschliessen));
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(closing.isFinishing());
        assertTrue(UnitJobScreens.await(() -> String.valueOf(server.job("A-1010")).contains("\"status\":\"ERLEDIGT\"")));
    }

    /** the view with the id in the row (of the screen's lists) that shows the text */
    private static View inRow(Activity screen, String text, int id) throws InterruptedException {
        assertTrue(UnitJobScreens.shows(screen, text));
        View view = UnitJobScreens.clickableWithText(screen.getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }
}
