/*
 * Checks the main screen's job search through the toolbar's `SearchView`, each test starting from
 * a fresh back office server. Each test waits until both jobs are listed, opens the search action,
 * submits a query, and then polls the list until the non-matching job is gone. `listText` and its
 * recursive helper `collect` turn the visible list into one `|`-separated string. The filter test
 * reuses `listText`, so its package-private access matters.
 */
package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * The search of the main screen's job list narrows the technician's jobs to the one whose
 * customer matches the search text.
 */
@RunWith(FreshProcessTestRunner.class)
public class JobListSearchTest {

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port for each test.
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchNarrowsTheJobList() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // the server's data: M-01's open jobs are A-1001 (Wohnbau Förde eG) and A-1002 (Peter Lindqvist)
        String all = listText(main, text -> text.contains("Wohnbau Förde eG") && text.contains("Peter Lindqvist"));
        // `all` is used as the message, so a failure shows what the list contained.
        assertTrue(all, all.contains("Peter Lindqvist"));

        // Tapping the search item first expands its action view, which the query is then set on.
        Tap.tap(main.toolbar.findViewById(R.id.search));
        // `setQuery` with submit set to true sends the query as if the user had pressed search.
        MenuItem search = main.toolbar.getMenu().findItem(R.id.search);
        ((SearchView) search.getActionView()).setQuery("Lindqvist", true);

        // Waits until the other job drops out, then checks the match is still listed.
        String found = listText(main, text -> !text.contains("Wohnbau Förde eG"));
        assertFalse(found, found.contains("Wohnbau Förde eG"));
        assertTrue(found, found.contains("Peter Lindqvist"));
    }

    @Test
    public void everyWordOfTheSearchMustMatch() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // The result is ignored; the call only waits until both jobs are listed before searching.
        listText(main, text -> text.contains("Wohnbau Förde eG") && text.contains("Peter Lindqvist"));

        Tap.tap(main.toolbar.findViewById(R.id.search));
        // "straße" is in both jobs' streets, "Heikendorf" only in A-1002's town
        ((SearchView) main.toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("straße Heikendorf", true);

        // A job matching just one of the two words must not remain.
        String found = listText(main, text -> !text.contains("Wohnbau Förde eG"));
        assertFalse(found, found.contains("Wohnbau Förde eG"));
        assertTrue(found, found.contains("Peter Lindqvist"));
    }

    /** the texts of the job list once they satisfy done (or after 30 s) */
    static String listText(JobActivity main, Predicate<String> done) throws InterruptedException {
        // Reads the list's current child views, so only rows that have been laid out are included.
        RecyclerView list = main.recyclerView;
        StringBuilder texts = new StringBuilder();
        // Polls every 50 ms for up to 30 s. On timeout the last collected text is returned,
        // leaving the caller's assertion to fail with it.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Idling the main looper lets pending list updates run before the views are read.
            StartPath.idle();
            // The list is laid out again so its rows reflect the adapter's current data.
            Tap.layOut(list);
            // The buffer is cleared each round. Otherwise texts would pile up, and a test like "no
            // longer contains" could never pass.
            texts.setLength(0);
            collect(list, texts);
            if (done.test(texts.toString())) {
                break;
            }
        }
        return texts.toString();
    }

    /**
     * Walks the view tree depth-first, appending each `TextView`'s text and `|` before visiting
     * any children. For example, a row holding `TextView`s `a` and `b` yields `a|b|`.
     */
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
}
