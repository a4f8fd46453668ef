/*
 * Drives the job list's filter screen the way a user would. A fresh back office server is started
 * for each test, the app is brought to its main screen, and the test waits until both open jobs
 * are listed. It then opens the filter from the toolbar, switches on the priority filter, picks
 * the emergency priority and confirms with done. It reuses `JobListSearchTest.listText` to read
 * the list and `JobDetailsTest.waitFor` to wait, so it depends on both staying package-visible or
 * public.
 */
package de.bradetor.mobil.service.ui.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * The job list's filter screen (FilterFragment, opened from the list's toolbar) narrows
 * the technician's jobs to those of the priority chosen there.
 */
@RunWith(RobolectricTestRunner.class)
public class JobListFilterTest {

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, so tests never clash over a fixed one.
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void priorityChosenInTheFilterNarrowsTheJobList() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // the server's data: A-1001 (Wohnbau Förde eG) has priority "Normal", A-1002 (Peter Lindqvist) "Notfall"
        String all = JobListSearchTest.listText(main, text -> text.contains("Wohnbau Förde eG") && text.contains("Peter Lindqvist"));
        assertTrue(all, all.contains("Wohnbau Förde eG") && all.contains("Peter Lindqvist"));

        // The inactive-filter icon opens `FilterFragment`, which is then found by the tag
        // `JobActivity` uses.
        Tap.tap(main.toolbar.findViewById(R.id.action_filter_inactive));
        FilterFragment filter = (FilterFragment) main.getSupportFragmentManager().findFragmentByTag(JobActivity.FILTER_FRAGMENT);
        assertNotNull("the filter screen did not open", filter);
        // Each child of this container is expected to be a `TextView` showing one priority name.
        ViewGroup priorities = filter.requireView().findViewById(R.id.ll_prio);
        // The priorities are filled in asynchronously, so the test waits, idling the main looper
        // for up to 60 s, until `Notfall` is shown.
        JobDetailsTest.waitFor(() -> text(priorities).contains("Notfall"));
        // The priority switch is turned on before a priority is tapped.
        Tap.tap(filter.requireView().findViewById(R.id.sw_prio));
        View emergency = null;
        // Keeps the last child whose text equals `Notfall`; `contentEquals` compares the
        // `CharSequence` returned by `getText()`.
        for (int i = 0; i < priorities.getChildCount(); i++) {
            if ("Notfall".contentEquals(((TextView) priorities.getChildAt(i)).getText())) {
                emergency = priorities.getChildAt(i);
            }
        }
        // On failure the message lists the priority texts that were shown.
        assertNotNull(text(priorities), emergency);
        Tap.tap(emergency);
        // Done applies the chosen filter to the list.
        Tap.tap(main.toolbar.findViewById(R.id.done));

        // Waits until the job with the other priority has gone from the list.
        String filtered = JobListSearchTest.listText(main, text -> !text.contains("Wohnbau Förde eG"));
        assertFalse(filtered, filtered.contains("Wohnbau Förde eG"));
        assertTrue(filtered, filtered.contains("Peter Lindqvist"));
    }

    /**
     * Joins the texts of the direct children only, each followed by `|`. For example, children
     * `Normal` and `Notfall` give `Normal|Notfall|`. A child that is not a `TextView` throws
     * `ClassCastException`.
     */
    private static String text(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(((TextView) group.getChildAt(i)).getText()).append('|');
        }
        return texts.toString();
    }
}
