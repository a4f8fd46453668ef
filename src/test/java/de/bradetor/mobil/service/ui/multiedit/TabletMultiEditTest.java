/*
 * Runs on a simulated landscape tablet with a smallest width of 800dp. On this screen the
 * multi-edit screen opens positions and recipients as slide-in fragments found by tag, not as new
 * activities. After both jobs are checked, it opens the first job's positions, looks for a
 * position text and dismisses them. It then opens the recipients slide-in from the second action,
 * adds an address and saves. Because the slide-in lives in the same activity, no result has to be
 * handed back before both jobs' sendMailAddr is read.
 */
package de.bradetor.mobil.service.ui.multiedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * On a tablet: a job's positions and the recipients open in slide-ins beside the multi-edit
 * list; the chosen address is stored for both checked jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletMultiEditTest {

    private static final String ADDRESS = "technik@wohnbau-foerde.de";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own server and stops it in stopServer.
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void recipientChosenInTheSlideIn() throws Exception {
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        JobScreens.tapDrawerItem(jobs, R.id.nav_sammel);
        MultiEditActivity multi = Robolectric.buildActivity(MultiEditActivity.class, StartPath.nextStartedActivity(app)).setup().get();
        ListView list = multi.findViewById(R.id.liv_jobs);
        // Waits until both job rows are bound before tapping their cards.
        JobDetailsTest.waitFor(() -> StartPath.screenText(multi).contains("Peter Lindqvist") && list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            Tap.tap(list.getChildAt(i).findViewById(R.id.cv_job));
        }

        // the positions of a job open in a slide-in beside the list
        Tap.tap(list.getChildAt(0).findViewById(R.id.ll_positions));
        // Lets the pending fragment transaction run, so the slide-in can be found by its tag.
        StartPath.idle();
        SlideInFragment positions = (SlideInFragment) multi.getSupportFragmentManager().findFragmentByTag("PositionsSlideInFragment");
        assertTrue(texts(positions.getView()), texts(positions.getView()).contains("Wartungspauschale Gas"));
        // Dismissed so that only the recipients slide-in is open when it is looked up next.
        positions.dismiss();

        JobScreens.tapAction(multi, 1);
        StartPath.idle();
        RecipientsSlideInFragment slideIn = (RecipientsSlideInFragment) multi.getSupportFragmentManager().findFragmentByTag("RecipientsSlideInFragment");
        // A second idle lets the newly added fragment finish creating its view before getView is
        // used.
        StartPath.idle();
        // Called to lay the slide-in out, so the recipient list binds its rows before
        // getChildAt(0) reads them.
        texts(slideIn.getView());
        RecyclerView rows = slideIn.getView().findViewById(R.id.rcv_email_recipients);
        Tap.tap(rows.getChildAt(0).findViewById(R.id.rl_add_recipient));
        Dialog email = ShadowDialog.getLatestDialog();
        ((TextView) email.findViewById(R.id.et_email)).setText(ADDRESS);
        Tap.tap(email.findViewById(R.id.btn_choose));
        Tap.tap(slideIn.getView().findViewById(R.id.fab));
        // Lets the save run before the database is queried.
        StartPath.idle();

        try (Cursor cursor = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"jobId", "sendMailAddr"},
                "jobId IN ('A-1001', 'A-1002')", null, null)) {
            assertEquals(2, cursor.getCount());
            while (cursor.moveToNext()) {
                assertTrue(cursor.getString(0) + ": " + cursor.getString(1), String.valueOf(cursor.getString(1)).contains(ADDRESS));
            }
        }
    }

    /** the texts of a slide-in, laid out so that its lists hold their rows */
    private static String texts(View view) {
        // Without this layout pass, lists inside a newly added fragment may have no child rows,
        // and their texts would be missing.
        Tap.layOut(view);
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by a bar. For example,
     * a group holding two TextViews with "A" and "B" yields "A|B|".
     */
    private static void collect(View view, StringBuilder texts) {
        // Checked first, so buttons and edit fields, which are TextView subclasses, add their text
        // too.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
