package de.bradetor.mobil.service.sync;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;

import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.service.sync.operators.LegacyComServiceOperator;
import de.bradetor.mobil.service.util.Settings;
import de.velvorio.ms.util.trampolin.Trampolin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backoffice.BackOfficeServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Background sync: a ComService command that fails stays pending and runs again on the
 * next run; only a run where everything succeeded counts as the last sync.
 */
@RunWith(RobolectricTestRunner.class)
public class ComServiceRetryTest {

    private BackOfficeServer server;
    private Application app;
    private Settings settings;

    @Before
    public void setUp() throws Exception {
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
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void failedCommandStaysPendingUntilARunSucceeds() throws Exception {
        settings.setInitialized(true);
        PermissionUtil permissionUtil = Trampolin.getAppScope().getInstance(PermissionUtil.class);
        Shadows.shadowOf(app).grantPermissions(permissionUtil.getMissingPermissions());
        SharedPreferences queue = app.getSharedPreferences("ComService.CMD_QUEUE_STORE", Context.MODE_PRIVATE);
        SharedPreferences prefs = app.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        queue.edit().putBoolean(ComService.CMD_TEXTS, true).commit();

        // the back office is unreachable: the run fails and keeps the command
        server.stop();
        assertFalse(inBackground(() -> ComService.getInstance().processAction(new CancellationSignal())));
        assertTrue(queue.getBoolean(ComService.CMD_TEXTS, false));
        assertFalse(prefs.contains("App.lastSyncDate"));

        // the next run reaches it again and clears the command
        server = BackOfficeServer.start(0);
        settings.setServerUrl(server.getServerUrl());
        assertTrue(inBackground(() -> ComService.getInstance().processAction(new CancellationSignal())));
        assertFalse(queue.getBoolean(ComService.CMD_TEXTS, true));
        assertTrue(prefs.contains("App.lastSyncDate"));
    }
}
