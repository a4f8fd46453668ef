/*
 * Drives a fresh installation through StartPath to the main screen against a local back office,
 * with an in-memory calendar provider registered under the calendar authority so that the app
 * writes its job events there. Each test edits an event the way a calendar app would and runs
 * CalendarSyncWorker once with the parameters of the work found waiting. It then reads the job's
 * begin back from the app's data. The first test expects the job moved, the new time on the server
 * and a new waiting work item. The second expects an event match on the whole job number, not on a
 * prefix of it.
 */
package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.CalendarSyncWorker;

/**
 * Calendar sync: on a device with the app's calendar the main screen enqueues
 * CalendarSyncWorker, waiting for a change of the calendar (reported by the system's job scheduler
 * alone, so the test runs the worker as WorkManager does on that change). The event the app wrote
 * for job A-1001, moved
 * by two hours in the calendar app moves the job, the new time reaches the back office, and the
 * worker waits for the next change. The moved event of job A-10010 leaves job A-1001, whose
 * number begins its own, where it was.
 */
@RunWith(FreshProcessTestRunner.class)
public class CalendarSyncWorkerTest {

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
    public void movedCalendarEventMovesTheJob() throws Exception {
        // CalendarContract's authority is "com.android.calendar", so every CalendarContract URI
        // the app uses resolves to DeviceCalendar; it is registered before the start path, which
        // reaches the main screen where the worker is enqueued.
        Robolectric.buildContentProvider(DeviceCalendar.class).create("com.android.calendar");
        JobDetailsTest.networkUp();
        assertTrue(StartPath.toMainScreen(server, screen -> { }) instanceof JobActivity);
        WorkSpec work = EnqueuedWork.waiting(app, "CalendarSyncWorker");
        // The trigger is on CalendarContract.CONTENT_URI with descendants (true), so a change to
        // any event or calendar URI below it counts.
        assertTrue(work.constraints.getContentUriTriggers().contains(new Constraints.ContentUriTrigger(CalendarContract.CONTENT_URI, true)));

        // the event the app wrote for job A-1001 is moved in the calendar app
        long jobId = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1001");
        long begin;
        try (Cursor c = JobWrapper.prepareQuery(app, jobId).toCursor()) {
            c.moveToFirst();
            begin = new JobWrapper(c).getBeginDate().getTime();
        }
        ContentValues moved = new ContentValues();
        moved.put(CalendarContract.Events.DTSTART, begin + TimeUnit.HOURS.toMillis(2));
        moved.put(CalendarContract.Events.DTEND, begin + TimeUnit.HOURS.toMillis(4));
        // Only A-1001 exists in this test, so the pattern, which would also match "id=A-10010",
        // finds exactly one event.
        assertEquals(1, app.getContentResolver().update(CalendarContract.Events.CONTENT_URI, moved,
                CalendarContract.Events.DESCRIPTION + " LIKE ?", new String[]{"%id=A-1001%"}));

        // doWork runs in the test thread with the WorkSpec's own parameters, in place of the
        // content-change trigger that Robolectric never fires.
        assertEquals(ListenableWorker.Result.success(), new CalendarSyncWorker(app, EnqueuedWork.parameters(app, work)).doWork());
        try (Cursor c = JobWrapper.prepareQuery(app, jobId).toCursor()) {
            c.moveToFirst();
            assertEquals(begin + TimeUnit.HOURS.toMillis(2), new JobWrapper(c).getBeginDate().getTime());
        }
        // The new time reaches the server after doWork returns, so the test polls the back
        // office's copy of the job rather than checking it once.
        JobDetailsTest.waitFor(() -> String.valueOf(server.job("A-1001")).contains("T10:00"));
        // A different id means the worker queued a new waiting work item for the next calendar
        // change.
        assertNotEquals(work.id, EnqueuedWork.waiting(app, "CalendarSyncWorker").id);
    }

    @Test
    public void movedEventMovesNoJobWhoseNumberBeginsItsJobsNumber() throws Exception {
        // Assigned before the start path, so the init sync brings A-10010 to the device along with
        // A-1001.
        server.assignJob("{\"uuid\":\"A-10010\",\"status\":\"NEU\",\"monteurID\":\"M-01\",\"partnerUUID\":\"GP-01\","
                + "\"auftragsNummer\":\"10010\",\"bezeichnung\":\"Wartung Gasheizung\",\"planzeit\":\"2026-08-05T08:00:00\","
                + "\"bisPlanzeit\":\"2026-08-05T09:00:00\",\"prioritaetID\":\"P-3\",\"fachbereichID\":\"FB-01\","
                + "\"wartbareEinheitID\":\"WE-03\",\"einsatzort\":{\"name\":\"Wohnbau Förde eG\","
                + "\"strasse\":\"Musterstraße 12\",\"ort\":\"24103 Kiel\"}}");
        Robolectric.buildContentProvider(DeviceCalendar.class).create("com.android.calendar");
        JobDetailsTest.networkUp();
        assertTrue(StartPath.toMainScreen(server, screen -> { }) instanceof JobActivity);
        WorkSpec work = EnqueuedWork.waiting(app, "CalendarSyncWorker");
        long begin1001 = begin("A-1001");

        ContentValues moved = new ContentValues();
        moved.put(CalendarContract.Events.DTSTART, begin("A-10010") + TimeUnit.HOURS.toMillis(2));
        moved.put(CalendarContract.Events.DTEND, begin("A-10010") + TimeUnit.HOURS.toMillis(3));
        // The '>' right after the number ends the id in the description, so this pattern matches
        // the event of A-10010 only; without it, "id=A-10010" is still a different text from
        // "id=A-1001>".
        assertEquals(1, app.getContentResolver().update(CalendarContract.Events.CONTENT_URI, moved,
                CalendarContract.Events.DESCRIPTION + " LIKE ?", new String[]{"%id=A-10010>%"}));

        assertEquals(ListenableWorker.Result.success(), new CalendarSyncWorker(app, EnqueuedWork.parameters(app, work)).doWork());
        // The move of A-10010's event must leave A-1001 at its begin from before the move.
        assertEquals(begin1001, begin("A-1001"));
    }

    private long begin(String sid) {
        try (Cursor c = JobWrapper.prepareQuery(app, IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", sid)).toCursor()) {
            c.moveToFirst();
            return new JobWrapper(c).getBeginDate().getTime();
        }
    }

    /**
     * The device's calendar provider (CalendarContract) as a calendar app keeps it, holding the
     * calendar the app writes its jobs into: calendars and events in an in-memory database.
     */
    public static class DeviceCalendar extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database, so each provider instance starts with
            // empty tables.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_type TEXT, calendar_displayName TEXT)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " eventLocation TEXT, eventTimezone TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER DEFAULT 0, availability INTEGER)");
            // The single calendar gets _id 1 from the INTEGER PRIMARY KEY.
            db.execSQL("INSERT INTO calendars (account_type, calendar_displayName) VALUES ('com.google', 'pds mobil.service')");
            return true;
        }

        private static String where(Uri uri, String selection) {
            if (uri.getPathSegments().size() < 2) {
                return selection;
            }
            String byId = "_id = " + ContentUris.parseId(uri);
            return selection == null ? byId : byId + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The first path segment names the table ("calendars" or "events"); columns are not
            // mapped, so the table columns carry CalendarContract's column names, such as dtstart
            // and description.
            return db.query(uri.getPathSegments().get(0), projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
