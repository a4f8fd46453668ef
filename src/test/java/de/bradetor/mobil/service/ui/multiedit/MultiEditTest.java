/*
 * Runs each test in a new process with its own back-office server. The first test checks both jobs
 * in the multi-edit list and opens the recipients screen from the second action. There it refuses
 * a malformed address, accepts a valid one and hands the screen's result back. It then reads both
 * jobs' stored mail address. The second test sets a profile flag, checks the first job and
 * recreates the activity. It then moves the check to the other job, signs, and expects a customer
 * signature only on the job checked after the recreate. Each next activity is built by hand from
 * the intent its caller started, and its result is passed back with receiveResult.
 */
package de.bradetor.mobil.service.ui.multiedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.finish.SignatureActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.work.FinishJobTest;

/**
 * In the multi-edit screen the technician checks both of his jobs and chooses one document
 * recipient for them; a mistyped address is refused, the chosen one is stored for both jobs.
 */
@RunWith(FreshProcessTestRunner.class)
public class MultiEditTest {

    /**
     * Typed in as the recipient, then looked for with contains in each job's sendMailAddr column.
     */
    private static final String ADDRESS = "technik@wohnbau-foerde.de";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void oneRecipientForTwoJobs() throws Exception {
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        JobScreens.tapDrawerItem(jobs, R.id.nav_sammel);
        // Built from the intent the drawer tap started, so the activity gets the same extras the
        // app gave it.
        MultiEditActivity multi = Robolectric.buildActivity(MultiEditActivity.class, StartPath.nextStartedActivity(app)).setup().get();
        ListView list = multi.findViewById(R.id.liv_jobs);
        // The list must hold exactly two rows, the two jobs read back by jobId at the end.
        JobDetailsTest.waitFor(() -> StartPath.screenText(multi).contains("Peter Lindqvist") && list.getChildCount() == 2);
        // Taps each row's card, checking both jobs.
        for (int i = 0; i < 2; i++) {
            Tap.tap(list.getChildAt(i).findViewById(R.id.cv_job));
        }

        // The second action opens the recipients screen, as the next assertion confirms.
        JobScreens.tapAction(multi, 1);
        Intent recipientsIntent = StartPath.nextStartedActivity(app);
        assertEquals(RecipientsActivity.class.getName(), recipientsIntent.getComponent().getClassName());
        RecipientsActivity recipients = Robolectric.buildActivity(RecipientsActivity.class, recipientsIntent).setup().get();
        StartPath.screenText(recipients);
        RecyclerView rows = recipients.findViewById(R.id.rcv_email_recipients);
        // The first row's add control opens the dialog for typing an address.
        Tap.tap(rows.getChildAt(0).findViewById(R.id.rl_add_recipient));
        Dialog email = ShadowDialog.getLatestDialog();
        // a mistyped address is refused: the dialog stays open
        ((TextView) email.findViewById(R.id.et_email)).setText("technik-wohnbau-foerde.de");
        Tap.tap(email.findViewById(R.id.btn_choose));
        assertTrue(email.isShowing());
        ((TextView) email.findViewById(R.id.et_email)).setText(ADDRESS);
        Tap.tap(email.findViewById(R.id.btn_choose));
        // The dialog closing is the sign that the address was accepted.
        assertFalse(email.isShowing());
        Tap.tap(recipients.findViewById(R.id.fab));
        // Saving finishes the recipients screen with a result.
        assertTrue(recipients.isFinishing());

        // Robolectric does not route the finished screen's result back by itself, so it is
        // delivered here with the original request intent. The multi-edit screen stores the
        // address for the checked jobs when it gets this result.
        shadowOf(multi).receiveResult(recipientsIntent, Activity.RESULT_OK, shadowOf(recipients).getResultIntent());
        try (Cursor cursor = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"jobId", "sendMailAddr"},
                "jobId IN ('A-1001', 'A-1002')", null, null)) {
            // Both jobs must be found, and each must hold the address.
            assertEquals(2, cursor.getCount());
            while (cursor.moveToNext()) {
                assertTrue(cursor.getString(0) + ": " + cursor.getString(1), String.valueOf(cursor.getString(1)).contains(ADDRESS));
            }
        }
    }

    @Test
    public void signatureAfterARotationGoesToTheJobCheckedNow() throws Exception {
        // Set on the server before the app starts and loads the technician's profile.
        server.changeProfile("M-01", "bearbeitungNachUnterschriftMoeglich", "true");
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        JobScreens.tapDrawerItem(jobs, R.id.nav_sammel);
        ActivityController<MultiEditActivity> screen = Robolectric.buildActivity(MultiEditActivity.class, StartPath.nextStartedActivity(app)).setup();
        ListView before = screen.get().findViewById(R.id.liv_jobs);
        JobDetailsTest.waitFor(() -> StartPath.screenText(screen.get()).contains("Peter Lindqvist") && before.getChildCount() == 2);
        // Only the first job is checked before the screen is made anew.
        Tap.tap(before.getChildAt(0).findViewById(R.id.cv_job));
        // the screen is turned (made anew): the first job stays checked; the technician checks the other one instead
        MultiEditActivity multi = screen.recreate().get();
        ListView list = multi.findViewById(R.id.liv_jobs);
        // Also waits for row 0 to be checked again, which proves the check survived the recreate.
        JobDetailsTest.waitFor(() -> StartPath.screenText(multi).contains("Peter Lindqvist") && list.getChildCount() == 2 && list.isItemChecked(0));
        Tap.tap(list.getChildAt(0).findViewById(R.id.cv_job));
        // After these two taps only row 1 is checked; row 0 was unchecked by the first tap.
        Tap.tap(list.getChildAt(1).findViewById(R.id.cv_job));
        // List item ids are the jobs' _id values, which customerSignature queries.
        long unchecked = list.getItemIdAtPosition(0);
        long checked = list.getItemIdAtPosition(1);

        // The first action starts the signature screen for the checked jobs.
        JobScreens.tapAction(multi, 0);
        Intent signing = StartPath.nextStartedActivity(app);
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, signing).setup().get();
        StartPath.screenText(signature);
        FinishJobTest.sign(signature.findViewById(R.id.sv_customer));
        Tap.tap(signature.findViewById(R.id.fab_done));
        // Hands back whatever result code and intent the signature screen set when it finished.
        shadowOf(multi).receiveResult(signing, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        // TextUtils.isEmpty treats both null and an empty string as no signature.
        assertFalse("the job checked now is signed", TextUtils.isEmpty(customerSignature(checked)));
        assertTrue("the job unchecked after the turn is not signed", TextUtils.isEmpty(customerSignature(unchecked)));
    }

    /**
     * Reads customerSignLocation of the job row with this _id; the test fails if no such row
     * exists.
     */
    private String customerSignature(long jobId) {
        try (Cursor cursor = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"customerSignLocation"},
                "_id = ?", new String[]{String.valueOf(jobId)}, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}
