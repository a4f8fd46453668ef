/*
 * Runs one end-to-end scenario against a local back office server that is started on a free port
 * before the test and stopped after it. A booking handed over through the launch intent is
 * followed to its job, and its stored sync state is checked. The server is then stopped so sending
 * fails, the failure notification is opened, and the server is restarted on the same port for the
 * retry. The `server` field is shared between the test and `@After`, and two polling helpers
 * bridge the app's background work: `textOnceThat` waits on screen text and `inBackground` runs
 * repository reads off the main thread.
 */
package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.room.repository.BuchungRepository;
import de.bradetor.mobil.service.sync.rest.BuchungSyncService;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenActivity;
import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * A time booking that the time recording app hands over (app action buchung:UPSERT)
 * is stored for its job; when sending it fails it stays unsynced, the failure notification opens
 * the unsynced bookings screen that lists it, and "send again" there brings it to the back office.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingRetryTest {

    /**
     * A JSON array with one booking. The test looks up `B-77` in the repository, expects `A-1001`
     * and `LA-01` in the server's data, and searches for `Normalstunden` on the unsynced screen.
     */
    private static final String BOOKING = "[{\"uuid\":\"B-77\",\"vorgangId\":\"A-1001\",\"buchungsZeitpunkt\":1785744000000,"
            + "\"lohnartId\":\"LA-01\",\"lohnartBezeichnung\":\"Normalstunden\",\"manuelleZeiterfassung\":true,\"menge\":2.0,"
            + "\"mitarbeiterIds\":\"M-01\",\"mindestpausenabzugAnwenden\":false}]";

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; the chosen port is read back before the stop so
        // the restart can reuse it.
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void failedBookingIsListedAndSentAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Brings the app to its main screen against this server, with no extra step per screen.
        StartPath.toMainScreen(server, screen -> { });

        // the time recording app starts this app with the booking
        Intent action = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(AppActionHandler.EXTRA_APP_ACTION, "buchung:UPSERT")
                .putExtra("zeiterfassung", BOOKING);
        // Starts at the launch intent and follows the activities it starts in turn.
        Intent next = action;
        // Stops at `DetailActivity`, at null when nothing more was started, or after 4 hops so a
        // redirect loop cannot hang the test.
        for (int hop = 0; next != null && !DetailActivity.class.getName().equals(next.getComponent().getClassName()) && hop < 4; hop++) {
            // The class comes from the intent's component name, so `asSubclass` turns it into an
            // `Activity` type that Robolectric can build.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            next = StartPath.nextStartedActivity(app);
        }
        // A null intent means the chain ended before any job screen opened; the next assertion
        // catches a chain cut off by the hop limit.
        assertNotNull("the booking did not lead to its job", next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        BuchungRepository bookings = Trampolin.getAppScope().getInstance(BuchungRepository.class);
        // Right after the handover the booking is stored but held, not yet sent.
        assertEquals(SyncState.HOLD, inBackground(() -> bookings.getByUuidBlocking("B-77").getSyncState()));

        // the back office can't be reached while the job's bookings are sent
        int port = server.getPort();
        // With the server down, sending the job's bookings must fail, which should mark the
        // booking `FAILED` and post a notification.
        server.stop();
        BuchungSyncService sync = Trampolin.getAppScope().getInstance(BuchungSyncService.class);
        // The call runs off the main thread, and `get()` blocks until it returns, so the state
        // check that follows sees its result.
        inBackground(() -> {
            sync.sendBuchungen("A-1001");
            return null;
        });
        assertEquals(SyncState.FAILED, inBackground(() -> bookings.getByUuidBlocking("B-77").getSyncState()));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent unsynced = null;
        // Scans every posted notification; if several open the unsynced screen, the last one found
        // is used.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // The shadow returns the intent wrapped in the notification's `PendingIntent`, which
            // is what a tap would start.
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            if (UnsyncedBuchungenActivity.class.getName().equals(opens.getComponent().getClassName())) {
                unsynced = opens;
            }
        }
        assertNotNull("no notification opens the unsynced bookings", unsynced);
        // Built with the notification's own intent, so the screen receives the same extras a tap
        // would give it.
        Activity screen = Robolectric.buildActivity(UnsyncedBuchungenActivity.class, unsynced).setup().get();
        String listed = textOnceThat(screen, text -> text.contains("Normalstunden"));
        // The job number `1001` must appear beside the wage type, showing the booking is listed
        // under its job.
        assertTrue(listed, listed.contains("1001") && listed.contains("Normalstunden"));

        // Same port as before, so the address the app was configured with reaches the new server.
        server = BackOfficeServer.start(port);
        Tap.tap(screen.findViewById(R.id.btn_retry));
        String sent = "[]";
        // Polls every 100 ms for up to 30 s; `sent` starts as `[]` so the loop runs at least once.
        // Each round idles the main looper so the retry's work can proceed.
        for (long end = System.currentTimeMillis() + 30_000; !sent.contains("A-1001") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            StartPath.idle();
            sent = server.data("buchungen").toString();
        }
        // If the loop timed out, the message shows what the server did receive.
        assertTrue(sent, sent.contains("A-1001") && sent.contains("LA-01"));
        // Waits until the booking leaves the list after a successful send.
        String after = textOnceThat(screen, text -> !text.contains("Normalstunden"));
        assertFalse(after, after.contains("Normalstunden"));
        assertEquals(SyncState.SYNCED, inBackground(() -> bookings.getByUuidBlocking("B-77").getSyncState()));
    }

    /** the screen's texts once they satisfy done (or after 30 s) */
    private static String textOnceThat(Activity screen, Predicate<String> done) throws InterruptedException {
        // The first read happens before the loop, so a text that already satisfies `done` returns
        // at once.
        String text = StartPath.screenText(screen);
        // Re-reads every 50 ms; after 30 s the last text is returned even if `done` still fails,
        // leaving the caller's assertion to report it.
        for (long end = System.currentTimeMillis() + 30_000; !done.test(text) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            text = StartPath.screenText(screen);
        }
        return text;
    }

    /** Room refuses queries on the main thread */
    private static <T> T inBackground(Callable<T> call) throws Exception {
        // Each call creates its own single-thread executor and blocks until the result is ready.
        // An exception thrown by `call` arrives wrapped in an `ExecutionException`.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
