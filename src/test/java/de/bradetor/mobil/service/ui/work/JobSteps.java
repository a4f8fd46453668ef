package de.bradetor.mobil.service.ui.work;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.sync.SyncSuccess;
import de.bradetor.mobil.service.sync.util.AuftragabschlussUtil;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.details.FabProvider;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;
import de.bradetor.mobil.service.ui.positions.PositionsListFragment;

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

    /** the row of a list (RecyclerView, ListView) that shows the text, once the screen is laid out */
    static View row(ViewGroup list, String text) throws InterruptedException {
        return waitFor("a row with " + text, () -> {
            Tap.layOut(list);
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
    static DetailActivity openJob(JobActivity main, String text, String number) throws Exception {
        DetailActivity detail = JobScreens.openJob(main, text);
        waitFor("the job's number", () -> number.contentEquals(detail.txtNumber.getText()));
        return detail;
    }

    /** taps the screen's add button: the single button, or the first entry of the button menu that a tap on the menu opens */
    static void tapAdd(FabProvider screen) throws InterruptedException {
        View add = waitFor("the add button", () -> screen.getSingleFab().isShown() ? screen.getSingleFab()
                : screen.getFabMenu().isShown() ? screen.getFabMenu() : null);
        if (add == screen.getFabMenu()) {
            JobScreens.tapMenuItem(screen.getFabMenu(), screen.getFabMenu().getChildAt(0));
        } else {
            Tap.tap(add);
        }
    }

    /** the details' positions list once it is shown (again, after the editor that stands in its place on a phone) */
    static Fragment positionsList(DetailActivity detail) throws InterruptedException {
        return waitFor("the positions list", () -> detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PositionsListFragment && f.isResumed()).findFirst().orElse(null));
    }

    /** the position editor's page of the step (SCAN, SEARCH, EDIT) once it is resumed, else null */
    static Fragment step(PositionsEditSlideInFragment editor, String step) {
        Fragment fragment = editor.getChildFragmentManager().findFragmentByTag(step);
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    /** what the app sends to the back office (REST) when the job is finished, as text */
    static String report(DetailActivity detail) {
        return String.valueOf(((SyncSuccess) AuftragabschlussUtil.INSTANCE.getAbgeschlossenenAuftrag(detail, detail.getJobId())).<Object>result());
    }

    /** starts the work on a new job (the play button of the details screen): the job becomes active */
    static void startWork(DetailActivity detail) throws InterruptedException {
        Tap.tap(detail.imgTimePlayPause);
        waitFor("the job to become active", () -> !detail.isReadOnly());
    }
}
