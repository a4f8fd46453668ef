/*
 * Tests the job details screen against a job that storeJob inserts straight into the content
 * provider. The first test opens the screen for that row id and pumps the main looper until the
 * job number, loaded off the main thread, appears; it then checks the number and the name. The
 * second registers fragment lifecycle callbacks on each activity before it is created and opens
 * the screen on its notes action. It then recreates the screen and uses the recorded fragments and
 * their saved states to check that the notes fragment is restored, not built from scratch a second
 * time.
 */
package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.notes.NoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The details screen shows a job that is stored in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * JUnit creates a new test instance per test method, so each test reads the application anew
     * through this field.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheStoredJob() throws Exception {
        // The row id parsed from the insert URI is what the screen receives as its jobId extra.
        long id = storeJob();

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("jobId", id)).setup().get();

        TextView name = detail.findViewById(R.id.txt_name);
        TextView number = detail.findViewById(R.id.txt_number);
        // the job is loaded off the main thread
        long until = System.currentTimeMillis() + 10_000;
        // The loop ends once the number shows or after ten seconds. A timeout does not fail by
        // itself; the assertions below then report whatever the field holds.
        while (!"4711".contentEquals(number.getText()) && System.currentTimeMillis() < until) {
            // Each round advances the main looper by 100 ms so posted results get delivered. The
            // short sleep gives the background load real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("4711", number.getText().toString());
        assertEquals("Bäckerei Sonnenschein", name.getText().toString());
    }

    @Test
    public void notesAreBuiltOnceAndKeptWhenTheScreenIsRecreated() throws Exception {
        long id = storeJob();
        // every part the screens build, with the state it was created from
        List<Fragment> built = new ArrayList<>();
        // built and builtFrom grow in step, so builtFrom at index i is the saved state fragment i
        // was created from, and null means it was created fresh.
        List<Bundle> builtFrom = new ArrayList<>();
        // The false flag registers the callbacks for this fragment manager's own fragments only,
        // not recursively for child fragments.
        FragmentManager.FragmentLifecycleCallbacks parts = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                built.add(f);
                builtFrom.add(savedInstanceState);
            }
        };
        // onActivityPreCreated runs before the activity's onCreate, so the callbacks are in place
        // before its fragment manager creates or restores any fragment. This holds for the first
        // screen and for the recreated one.
        app.registerActivityLifecycleCallbacks(new EmptyActivityCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(parts, false);
            }
        });

        // opened on its notes, the screen builds them once
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("jobId", id).putExtra("action", DetailActivity.Action.NOTIZEN.ordinal())).setup();
        // Idling runs the pending fragment transactions so the notes fragment exists before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one creation so far: the notes fragment, built once on the first start.
        assertEquals(1, built.size());
        assertEquals(NoteFragment.class, built.get(0).getClass());

        // turned, the screen shows the notes the system restored with their state, and builds none anew
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Recreation adds exactly one creation, the restored notes fragment. A fresh build next to
        // the restore would make the count three.
        assertEquals(2, built.size());
        // The second created fragment is the very one in the container, and its non-null saved
        // state shows it came back from the system's restore.
        assertSame(built.get(1), shown);
        assertNotNull(builtFrom.get(1));
    }

    private long storeJob() {
        ContentValues values = new ContentValues();
        values.put("jobId", "SA-4711");
        values.put("jobNumber", "4711");
        values.put("addrName", "Bäckerei Sonnenschein");
        // The state column takes the enum's id, not its name.
        values.put("state", DataContract.Job.State.ACTIVE.toId());
        // parseId reads the row id from the last path segment of the URI the insert returns.
        return ContentUris.parseId(app.getContentResolver().insert(DataContract.URI.JOBS.toUri(), values));
    }

    /** activity callbacks that do nothing unless overridden */
    private static class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * No-op bodies for every callback the interface requires. This lets the anonymous subclass
         * override only onActivityPreCreated, which the interface already supplies as a default
         * method.
         */
        @Override public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(@NonNull Activity activity) { }
        @Override public void onActivityResumed(@NonNull Activity activity) { }
        @Override public void onActivityPaused(@NonNull Activity activity) { }
        @Override public void onActivityStopped(@NonNull Activity activity) { }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
        @Override public void onActivityDestroyed(@NonNull Activity activity) { }
    }
}
