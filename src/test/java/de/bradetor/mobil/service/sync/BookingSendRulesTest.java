package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.data.room.model.Buchung;
import de.bradetor.mobil.service.data.room.repository.BuchungRepository;
import de.bradetor.mobil.service.sync.operators.LegacyComServiceOperator;
import de.bradetor.mobil.service.sync.rest.BuchungSyncService;
import de.bradetor.mobil.service.util.Settings;
import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * Which time bookings are sent to the back office. The job's bookings still on hold go out
 * with it; a failed one is sent again on retry; one the technician chose to ignore, or one already
 * sent, is not sent (again).
 */
@RunWith(RobolectricTestRunner.class)
public class BookingSendRulesTest {

    private BackOfficeServer server;
    private BuchungRepository bookings;
    private BuchungSyncService sync;

    @Before
    public void setUp() throws Exception {
        server = BackOfficeServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Settings settings = Trampolin.getAppScope().getInstance(Settings.class);
        settings.setServerUrl(server.getServerUrl());
        settings.setDeviceId("GERAET-01");
        settings.setUserId("M-01");
        // the first SOAP answer tells the server's version (4.4.0): from 3.23 on the app uses REST
        assertTrue(inBackground(() -> new LegacyComServiceOperator(app).queryProfile()));
        bookings = Trampolin.getAppScope().getInstance(BuchungRepository.class);
        sync = Trampolin.getAppScope().getInstance(BuchungSyncService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlyHeldAndFailedBookingsAreSent() throws Exception {
        inBackground(() -> bookings.upsert(Arrays.asList(
                booking("B-HOLD", "LA-HOLD", SyncState.HOLD),
                booking("B-FAILED", "LA-FAILED", SyncState.FAILED),
                booking("B-IGNORED", "LA-IGNORED", SyncState.FAILED_IGNORED),
                booking("B-SYNCED", "LA-SYNCED", SyncState.SYNCED))));

        // the job's bookings sent with it: only the one on hold
        inBackground(() -> {
            sync.sendBuchungen("A-1001");
            return null;
        });
        String sent = server.data("buchungen").toString();
        assertTrue(sent, sent.contains("LA-HOLD"));
        assertFalse(sent, sent.contains("LA-FAILED"));
        assertEquals(SyncState.SYNCED, state("B-HOLD"));

        // sending single bookings again (the retry of the unsynced bookings screen)
        assertTrue(inBackground(() -> sync.sendBuchung("B-FAILED")));
        assertFalse(inBackground(() -> sync.sendBuchung("B-IGNORED")));
        assertFalse(inBackground(() -> sync.sendBuchung("B-SYNCED")));
        sent = server.data("buchungen").toString();
        assertTrue(sent, sent.contains("LA-FAILED"));
        assertFalse(sent, sent.contains("LA-IGNORED") || sent.contains("LA-SYNCED"));
        assertEquals(SyncState.SYNCED, state("B-FAILED"));
        assertEquals(SyncState.FAILED_IGNORED, state("B-IGNORED"));
    }

    private SyncState state(String uuid) throws Exception {
        return inBackground(() -> bookings.getByUuidBlocking(uuid).getSyncState());
    }

    private static Buchung booking(String uuid, String lohnartId, SyncState state) {
        return new Buchung(uuid, "A-1001", null, 1785744000000L, null, null, null, lohnartId, "Normalstunden", null,
                true, null, 1.0, "M-01", null, false, "1001", null, null, null, null, state);
    }

    /** Room refuses queries on the main thread */
    private static <T> T inBackground(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }
}
