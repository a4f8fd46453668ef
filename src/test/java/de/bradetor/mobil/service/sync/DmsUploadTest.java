package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.sync.rest.DokumentSyncService;
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;
import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * Upload: a photo added to a position of job A-1001 is announced to the back office and
 * its file is sent in chunks by the app's DmsUploadWorker (run by WorkManager); the server then
 * holds the photo's bytes and the app marks the document synced.
 */
@RunWith(RobolectricTestRunner.class)
public class DmsUploadTest {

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
    public void positionPhotoIsUploadedToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device is online: its active network has internet access and is validated (WorkManager's network constraint)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Activity main = StartPath.toMainScreen(server, screen -> { });
        assertTrue("stopped at " + main, main instanceof JobActivity);
        long jobId = IdUtil.INSTANCE.getId(app, DataContract.URI.JOB_BY_SID, "_id", "A-1001");

        // the gallery hands the position editor a photo for position PO-01 (request code 1001)
        File photo = new File(app.getCacheDir(), "foto.png");
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(7);
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++)
                image.setRGB(x, y, noise.nextInt());
        ImageIO.write(image, "png", photo);
        Pair<String, Long> added = new DMSPositionFileIPC(app, "PO-01").handleActivityResultForImage(app, jobId, 1001,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)), "PO-01");
        assertNotNull(added);
        byte[] stored = Files.readAllBytes(new DMSPositionFileIPC(app, "PO-01").getFile(added.getFirst()).toPath());

        // once the finished job has reached the server, the job sync hands its position documents on
        SyncResult result = Trampolin.getAppScope().getInstance(DokumentSyncService.class).registerDMSEntries(jobId);
        assertTrue(String.valueOf(result), result instanceof SyncSuccess);

        String transfer = null;
        int state = -1;
        String history = null;
        for (long end = System.currentTimeMillis() + 60_000; state != SyncState.SYNCED.ordinal() && System.currentTimeMillis() < end; ) {
            StartPath.idle();
            Thread.sleep(100);
            try (Cursor c = DMSWrapper.prepareSingleElementQuery(app, added.getSecond()).toCursor()) {
                c.moveToFirst();
                DMSWrapper dms = new DMSWrapper(c);
                transfer = dms.getFileTransferUuid();
                state = dms.getDimexSyncState();
                history = dms.getDimexHistory();
            }
        }
        assertEquals(history, SyncState.SYNCED.ordinal(), state);
        // more than one chunk of 256 KiB went to the server and arrived whole
        assertTrue(stored.length > 256 * 1024);
        assertArrayEquals(stored, server.dmsFile(transfer));
    }
}
