/*
 * Opens every activity declared in the package's manifest, after StartPath has taken a device set
 * up from a BackOfficeServer to the main screen. The test reads the first stored job's row id and
 * gives every activity the same jobId, _id and positionId extras; the image receiver additionally
 * gets a shared JPEG. It then drives each activity through setup, idle, pause, stop and destroy.
 * Failures are collected instead of thrown, so one run reports every activity that cannot open.
 */
package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.images.ImageReceiverActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Every activity of the manifest is created, started and resumed under Robolectric after the
 * start path (with the extras its starters give), without a missing resource, binding or injection.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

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
    public void everyActivityOfTheManifestOpens() throws Exception {
        Activity main = StartPath.toMainScreen(server, screen -> { });
        // The message names the screen the start path stopped at when it did not reach the job
        // list.
        assertTrue("stopped at " + main, main instanceof JobActivity);
        Application app = RuntimeEnvironment.getApplication();
        long jobId;
        try (Cursor c = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"_id"}, null, null, null)) {
            // The start path must have stored at least one job; its _id feeds the extras below.
            assertTrue(c.moveToFirst());
            jobId = c.getLong(c.getColumnIndexOrThrow("_id"));
        }
        List<String> failures = new ArrayList<>();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // The intent targets the activity by its manifest name only, with no action or data.
            Intent intent = new Intent().setClassName(app, info.name);
            // the job and position (of the server's data) the starting screens hand on
            intent.putExtra("jobId", jobId).putExtra("_id", jobId).putExtra("positionId", "PO-01");
            if (info.name.equals(ImageReceiverActivity.class.getName())) {
                // another app shares a photo with the app
                intent.setAction(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(app.getCacheDir(), "photo.jpg")));
            }
            try {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                StartPath.idle();
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Each trace is cut to at most 3000 characters. Math.min keeps substring within
                // bounds for shorter traces.
                failures.add(info.name + ": " + trace.toString().substring(0, Math.min(3000, trace.toString().length())));
            }
        }
        // The joined traces form the assertion message, so a failing run lists every activity that
        // broke, each with its trace.
        assertEquals(String.join("\n\n", failures), 0, failures.size());
    }
}
