package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/** Steps of the job tests after the start path: open a job from the main screen's list, wait for texts. */
public final class JobScreens {

    private JobScreens() {
    }

    /** taps the job list's row that shows the text and opens the details screen the app starts for it */
    public static DetailActivity openJob(JobActivity main, String rowText) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitForText(main, rowText);
        View row = findText(main.recyclerView, rowText);
        while (row.getParent() != main.recyclerView) {
            row = (View) row.getParent();
        }
        // the user taps the row's entry (the click target the list binds)
        Tap.tap(row.findViewById(R.id.rel_list_entry));
        Intent intent = StartPath.nextStartedActivity(app);
        assertNotNull(intent);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** the activity the app started next, created and resumed */
    public static <T extends Activity> T startedActivity(Class<T> type) throws Exception {
        Intent intent = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** waits (running the main looper) until the screen shows the text; returns all its texts */
    public static String waitForText(Activity activity, String text) throws InterruptedException {
        String texts = StartPath.screenText(activity);
        for (long end = System.currentTimeMillis() + 30_000; !texts.contains(text) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            texts = StartPath.screenText(activity);
        }
        assertTrue(texts, texts.contains(text));
        return texts;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
