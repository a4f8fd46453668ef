package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The details screen shows a job that is stored in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheStoredJob() throws Exception {
        ContentValues values = new ContentValues();
        values.put("jobId", "SA-4711");
        values.put("jobNumber", "4711");
        values.put("addrName", "Bäckerei Sonnenschein");
        values.put("state", DataContract.Job.State.ACTIVE.toId());
        long id = ContentUris.parseId(app.getContentResolver().insert(DataContract.URI.JOBS.toUri(), values));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("jobId", id)).setup().get();

        TextView name = detail.findViewById(R.id.txt_name);
        TextView number = detail.findViewById(R.id.txt_number);
        // the job is loaded off the main thread
        long until = System.currentTimeMillis() + 10_000;
        while (!"4711".contentEquals(number.getText()) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("4711", number.getText().toString());
        assertEquals("Bäckerei Sonnenschein", name.getText().toString());
    }
}
