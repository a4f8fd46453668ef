package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.data.room.RoomDatabase;
import de.bradetor.mobil.service.data.room.model.Buchung;
import de.bradetor.mobil.service.data.room.model.Lohnartposition;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.gears.zeiterfassung.ZeiterfassungService;
import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * Rules of the wage positions a booking gives its job: the quantity counts per calendar day of the
 * booking, a booking handed over again replaces its positions (the hand-made ones stay), and a
 * booking of a wage type the device doesn't know gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class WagePositionRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Buchung booking(String lohnart, double menge, DateTime from, DateTime to) {
        return new Buchung("B-" + lohnart, "SA-4713", null, from.getMillis(), to == null ? null : to.getMillis(), null, null, lohnart,
                null, null, true, null, menge, "M-01", null, false, null, null, null, null, null, null);
    }

    @Test
    public void bookingsGiveOneWagePositionPerTechnicianAndDaySpan() throws Exception {
        ContentValues job = new ContentValues();
        job.put("jobId", "SA-4713");
        job.put("jobNumber", "4713");
        job.put("state", DataContract.Job.State.ACTIVE.toId());
        long jobId = ContentUris.parseId(app.getContentResolver().insert(DataContract.URI.JOBS.toUri(), job));
        PositionEditor.create(app, jobId).setName("Dichtung").setDescp("Dichtung 1/2 Zoll").setAmount(1f).commit();
        ZeiterfassungService service = Trampolin.getAppScope().getInstance(ZeiterfassungService.class);
        inBackground(() -> Trampolin.getAppScope().getInstance(RoomDatabase.class).lohnartpositionDao()
                .insert(new Lohnartposition("LA-01", "Normalstunden", true, false, 1.0, "NORMAL_STUNDEN")));

        // Monday 15:00 to Wednesday 09:00 are three calendar days: 8 hours a day give 24
        DateTime monday = new DateTime(2026, 8, 3, 15, 0);
        assertTrue(inBackground(() -> service.upsertBuchungen(app, jobId,
                Collections.singletonList(booking("LA-01", 8, monday, monday.plusDays(2).withHourOfDay(9))), "SA-4713", "4713")));
        assertEquals("Dichtung 1/2 Zoll|Normalstunden 24.0|", positions(jobId));

        // handed over again (one day, 2 hours) it replaces the wage position; an unknown wage type gives none
        assertTrue(inBackground(() -> service.upsertBuchungen(app, jobId,
                Arrays.asList(booking("LA-01", 2, monday, null), booking("LA-99", 5, monday, null)), "SA-4713", "4713")));
        assertEquals("Dichtung 1/2 Zoll|Normalstunden 2.0|", positions(jobId));
    }

    /** the job's positions as "descp|" for a hand-made one and "descp amount|" for a wage position */
    private String positions(long jobId) {
        StringBuilder shown = new StringBuilder();
        try (Cursor c = PositionWrapper.prepareQuery(app, jobId).toCursor()) {
            PositionWrapper position = new PositionWrapper(c);
            while (c.moveToNext()) {
                shown.append(position.getDescp()).append(position.getBuchungUuid() == null ? "" : " " + position.getAmount()).append('|');
            }
        }
        return shown.toString();
    }

    /** Room refuses queries on the main thread */
    private static <T> T inBackground(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
