/*
 * Inserts an active job through the content resolver whose end lies two hours after its begin on
 * the same day, then opens the date screen for that row. It switches the end header from date to
 * time and moves the end's hour to one hour before the begin. The test expects the wrong-end-date
 * toast, and it expects the picker to return to the stored end hour of 12.
 */
package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.widget.TimePicker;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.ModifyDatesActivity;

/**
 * A job's date change: an end before the begin is refused, the end snaps back to the last
 * accepted one.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyDatesRulesTest {

    /**
     * Serves both as the content resolver's source for inserting the job and as the source of the
     * expected toast text.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEndBeforeTheBeginIsRefused() {
        ContentValues values = new ContentValues();
        values.put("jobId", "SA-0815");
        values.put("state", DataContract.Job.State.ACTIVE.toId());
        // Both timestamps are turned into epoch milliseconds in the system's default zone, so the
        // stored values match the local hours the time picker shows: 10 for the begin and 12 for
        // the end.
        values.put("begin_ts", LocalDateTime.parse("2026-08-03T10:00:00").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        values.put("finish_ts", LocalDateTime.parse("2026-08-03T12:00:00").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // parseId reads the new row's numeric id from the URI that insert returns; the screen's
        // intent takes this id, not the text jobId.
        long id = ContentUris.parseId(app.getContentResolver().insert(DataContract.URI.JOBS.toUri(), values));

        ModifyDatesActivity dates = Robolectric.buildActivity(ModifyDatesActivity.class,
                ModifyDatesActivity.getIntent(app, id, "Bäckerei Sonnenschein", "0815")).setup().get();
        TimePicker end = dates.findViewById(R.id.end_timepicker);
        // the end's header shows the end's date, tapped again its time
        Tap.tap(dates.findViewById(R.id.end_header));
        Tap.tap(dates.findViewById(R.id.end_header));
        // Without this check, setHour could act on a picker that is not on screen and prove
        // nothing.
        assertTrue(end.isShown());

        // Hour 9 is before the begin at 10:00, so the screen must refuse it.
        end.setHour(9);
        assertEquals(app.getString(R.string.wrong_end_date), ShadowToast.getTextOfLatestToast());
        // The picker falls back to 12, the finish stored with the job, which is the last accepted
        // end.
        assertEquals(12, end.getHour());
    }
}
