/*
 * Shares two photos with ImageReceiverActivity and checks that they are attached only to an active
 * job. The test first opens A-1001's details and taps its time control until the details stop
 * being read-only. It then writes two PNG files into the cache and sends them with an
 * ACTION_SEND_MULTIPLE intent. Tapping the inactive job's row must raise the refusal dialog and
 * attach nothing. Tapping the active job's row must start DetailActivity with that job's id and
 * leave two documents stored.
 */
package de.bradetor.mobil.service.ui.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Shared photos: another app shares two photos with the app; the job list of
 * ImageReceiverActivity refuses a job that is not active and attaches both photos to the active
 * job A-1001, whose details it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageReceiverTest {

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
    public void sharedPhotosGoToTheChosenActiveJob() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        // Each loop step idles and sleeps 50 ms; the loop gives up after 30 s, and a timeout then
        // shows as a later failed assertion.
        for (long end = System.currentTimeMillis() + 30_000; !detail.imgTimePlayPause.hasOnClickListeners() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.idle();
        }
        Tap.tap(detail.imgTimePlayPause);
        // The tap takes effect asynchronously, so this waits until the details leave read-only
        // mode.
        for (long end = System.currentTimeMillis() + 30_000; detail.isReadOnly() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.idle();
        }
        // Both are row ids looked up by server id; A-1002 is the job that stays inactive.
        long active = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1001");
        long inactive = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1002");

        ArrayList<Uri> photos = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File photo = new File(app.getCacheDir(), name);
            // A new TYPE_INT_RGB image is all black; only the number of stored documents is
            // checked, not their pixels.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
            photos.add(Uri.fromFile(photo));
        }
        // The explicit class name sends the share straight to the receiver, and EXTRA_STREAM
        // carries both file Uris.
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
                .setClassName(app, ImageReceiverActivity.class.getName())
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        ImageReceiverActivity receiver = Robolectric.buildActivity(ImageReceiverActivity.class, share).setup().get();
        // waitForText returns the screen's text once it holds the name; the header counts the 2
        // shared photos.
        String texts = JobScreens.waitForText(receiver, "Peter Lindqvist");
        assertTrue(texts, texts.contains("Auftrag wählen für 2 Fotos"));

        Tap.tap(entry(receiver, "Peter Lindqvist"));
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.photos_active_only), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // Refused means nothing was attached to A-1002.
        assertEquals(0, documents(inactive));
        Tap.tap(refused.getButton(AlertDialog.BUTTON_NEUTRAL));

        Tap.tap(entry(receiver, "Wohnbau Förde eG"));
        Intent opened = StartPath.nextStartedActivity(app);
        assertNotNull(opened);
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        // The details are opened with the active job's row id under "jobId".
        assertEquals(active, opened.getLongExtra("jobId", -1));
        assertEquals(2, documents(active));
    }

    /** the click target of the job list's row that shows the text */
    private static View entry(ImageReceiverActivity receiver, String text) {
        // Climbs from the text's view until its parent is the RecyclerView, so row is the list
        // item itself.
        View row = JobScreens.findText(receiver.recyclerView, text);
        while (row.getParent() != receiver.recyclerView) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.rel_list_entry);
    }

    private int documents(long jobId) {
        // Try-with-resources closes the cursor; its row count is the number of documents stored
        // for the job.
        try (Cursor c = DocumentWrapper.prepareQuery(app, jobId).toCursor()) {
            return c.getCount();
        }
    }
}
