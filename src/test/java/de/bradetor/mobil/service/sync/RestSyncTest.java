/*
 * Checks that once a legacy SOAP profile query has run against the back office, OperatorProvider
 * hands out the REST operator, and that this operator's profile and department queries store what
 * they fetch. setUp starts a BackOfficeServer and points the app's Settings at it with a device
 * and user id. It then runs the SOAP query. The test gets the operator, runs each query through
 * inBackground and reads the results back from the shared preferences and the content provider.
 * tearDown stops the server after every test.
 */
package de.bradetor.mobil.service.sync;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.LegacyComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.sync.operators.RestComServiceOperator;
import de.bradetor.mobil.service.util.Settings;
import de.velvorio.ms.util.trampolin.Trampolin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backoffice.BackOfficeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * REST sync: once the server version is known the app talks REST; what the sync services
 * fetch lands in the settings and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class RestSyncTest {

    private BackOfficeServer server;
    private Application app;
    private Settings settings;

    @Before
    public void setUp() throws Exception {
        // The URL the app is given is read back from the started server, not built from the port
        // passed here.
        server = BackOfficeServer.start(0);
        app = RuntimeEnvironment.getApplication();
        settings = Trampolin.getAppScope().getInstance(Settings.class);
        settings.setServerUrl(server.getServerUrl());
        settings.setDeviceId("GERAET-01");
        settings.setUserId("M-01");
        // the first SOAP answer tells the server's version (4.4.0): from 3.23 on the app uses REST
        assertTrue(inBackground(() -> new LegacyComServiceOperator(app).queryProfile()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** the sync runs off the main thread in the app (Room refuses the main thread) */
    private static <T> T inBackground(Callable<T> call) throws Exception {
        // A fresh single-thread executor runs the Callable on a worker thread. get() blocks until
        // it finishes and rethrows a failure wrapped in ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            // Shutting down in finally ends the worker thread even when the call fails, so no
            // executor outlives a call.
            executor.shutdown();
        }
    }

    @Test
    public void profileAndDepartmentsArriveOverRest() throws Exception {
        ComServiceOperator operator = OperatorProvider.getOperator();
        // The REST operator is expected only because setUp's SOAP query ran first.
        assertTrue(operator instanceof RestComServiceOperator);

        assertTrue(inBackground(operator::queryProfile));
        // The empty default makes a missing key fail the contains check with an empty message
        // instead of throwing.
        String vorgangsStatus = app.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
                .getString("App.vorgangsStatus", "");
        assertTrue(vorgangsStatus, vorgangsStatus.contains("Teilweise erledigt"));

        assertTrue(inBackground(operator::queryDepartments));
        Set<String> titles = new HashSet<>();
        // try-with-resources closes the cursor. Collecting into a set makes row order and
        // duplicate rows irrelevant when comparing with the two expected titles.
        try (Cursor c = app.getContentResolver().query(DataContract.URI.DEPARTMENTS.toUri(), null, null, null, null)) {
            while (c.moveToNext())
                titles.add(c.getString(c.getColumnIndexOrThrow("title")));
        }
        assertEquals(new HashSet<>(Arrays.asList("Heizung", "Elektro")), titles);
    }
}
