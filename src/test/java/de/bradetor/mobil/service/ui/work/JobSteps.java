package de.bradetor.mobil.service.ui.work;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Supplier;

import org.robolectric.Robolectric;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/** Steps the job tests of positions, finishing and checklists share. */
final class JobSteps {

    private JobSteps() {
    }

    /** runs the main looper until the supplier gives a value (not null, not false) */
    static <T> T waitFor(String what, Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            StartPath.idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** the row of a list that shows the text, once the list is laid out */
    static View row(RecyclerView list, String text) throws InterruptedException {
        return waitFor("a row with " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** taps the job's row in the job list and opens the details screen it starts */
    static DetailActivity openJob(JobActivity main, String text, String number) throws InterruptedException {
        View row = row(main.recyclerView, text);
        View entry = row.findViewById(R.id.rel_list_entry);
        (entry != null ? entry : row.findViewById(R.id.card)).performClick();
        Intent intent = StartPath.nextStartedActivity(main.getApplication());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor("the job's number", () -> number.contentEquals(detail.txtNumber.getText()));
        return detail;
    }

    /** starts the work on a new job (the play button of the details screen): the job becomes active */
    static void startWork(DetailActivity detail) throws InterruptedException {
        detail.imgTimePlayPause.performClick();
        waitFor("the job to become active", () -> !detail.isReadOnly());
    }
}
