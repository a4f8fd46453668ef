/*
 * Sets the device online with a validated network, starts WorkManager through the App Startup
 * provider and points the settings at a port where nothing listens. It then adds a small photo to
 * position PO-01 and hands it to DmsService for upload. The test polls the unique work named
 * "Companion" and the document's sync state until a run has happened and the work is ENQUEUED
 * again, which is how WorkManager shows a retry. The document must still be PENDING.
 */
package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.sync.dms.DmsService;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;

/**
 * The rule the document upload rests on: when the back office cannot be reached, DmsUploadWorker
 * keeps the document pending and asks WorkManager to run it again, instead of giving it up.
 */
@RunWith(RobolectricTestRunner.class)
public class DmsUploadRetryTest {

    @Test
    public void uploadThatCannotReachTheServerStaysPendingForRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // WorkManager's network constraint needs both the internet and the validated capability;
        // without them the worker never runs and the run attempt count stays at 0.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Creating the provider runs the App Startup initializers, so WorkManager exists before
        // the upload enqueues work.
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        // no back office listens on this port
        Settings settings = new Settings();
        settings.setServerUrl("http://127.0.0.1:9/mobil");
        settings.setUserId("M-01");

        File photo = new File(app.getCacheDir(), "foto.png");
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", photo);
        Pair<String, Long> added = new DMSPositionFileIPC(app, "PO-01").handleActivityResultForImage(app, 1, 1001,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)), "PO-01");
        // The pair's second value is the document row id; its first value names the file and goes
        // to the upload.
        long id = added.getSecond();
        new DmsService().uploadDmsEntry(app, id, added.getFirst(), "transfer-1");

        List<WorkInfo> work = null;
        // -1 is no SyncState ordinal, so a document row that is never read fails the final
        // assertion.
        int state = -1;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            StartPath.idle();
            Thread.sleep(100);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Companion").get();
            try (Cursor c = DMSWrapper.prepareSingleElementQuery(app, id).toCursor()) {
                c.moveToFirst();
                state = new DMSWrapper(c).getDimexSyncState();
            }
            // An attempt count above 0 together with ENQUEUED means the worker ran and was put
            // back in the queue rather than failing or succeeding.
            if (!work.isEmpty() && work.get(0).getRunAttemptCount() > 0 && work.get(0).getState() == WorkInfo.State.ENQUEUED)
                break;
        }
        assertNotNull(work);
        assertEquals(String.valueOf(work), WorkInfo.State.ENQUEUED, work.get(0).getState());
        // Exactly one attempt ties the checked state to the first run.
        assertEquals(String.valueOf(work), 1, work.get(0).getRunAttemptCount());
        assertEquals(SyncState.PENDING.ordinal(), state);
    }
}
