package de.bradetor.mobil.service.ui.wartung;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.units.UnitJobScreens;

/**
 * Job 10: a contract job with test steps (a maintenance order) shows in the maintenance order list
 * opened from the drawer; a contract job without test steps does not.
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
    public void maintenanceOrderListShowsContractJobsWithTestSteps() throws Exception {
        // the back office gives M-01 a contract job with one test step
        server.assignJob("{\"uuid\":\"A-1010\",\"status\":\"NEU\",\"monteurID\":\"M-01\",\"partnerUUID\":\"GP-01\","
                + "\"auftragsNummer\":\"1010\",\"bezeichnung\":\"Prüfung Gasheizung\",\"planzeit\":\"2026-08-04T08:00:00\","
                + "\"bisPlanzeit\":\"2026-08-04T09:00:00\",\"prioritaetID\":\"P-3\",\"fachbereichID\":\"FB-01\","
                + "\"vertragsLeistung\":true,\"wartbareEinheitID\":\"WE-03\",\"einsatzort\":{\"name\":\"Wohnbau Förde eG\","
                + "\"strasse\":\"Musterstraße 12\",\"ort\":\"24103 Kiel\"},\"positionen\":[{\"uuid\":\"PO-10\","
                + "\"wartungsTyp\":\"PRUEFSCHRITT\",\"pruefschrittErledigt\":false,\"katalogEintragID\":\"K-100\","
                + "\"name\":\"Abgasmessung\",\"kurztext\":\"Abgasmessung\",\"menge\":1,\"masseinheitID\":\"ME-STK\","
                + "\"preiseinheit\":1,\"einzelpreis\":0}]}");
        Activity jobs = StartPath.toMainScreen(server, screen -> { });

        NavigationView drawer = jobs.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_wartung, 0);
        StartPath.idle();
        Intent started = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        WartungsauftraegeActivity list = Robolectric.buildActivity(WartungsauftraegeActivity.class, started).setup().get();

        assertTrue(StartPath.screenText(list), UnitJobScreens.shows(list, "1010"));
        assertTrue(StartPath.screenText(list), StartPath.screenText(list).contains("Musterstraße 12, 24103 Kiel"));
        // job 1001 is a contract job too, but has no test step
        assertFalse(StartPath.screenText(list), StartPath.screenText(list).contains("1001"));
    }
}
