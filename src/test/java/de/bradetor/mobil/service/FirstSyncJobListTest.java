package de.bradetor.mobil.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.Settings;

/**
 * A fresh installation set up from the back office's init config runs its first
 * sync against the server, and the job list of the main screen then shows the technician's jobs
 * (and not another technician's).
 */
@RunWith(RobolectricTestRunner.class)
public class FirstSyncJobListTest {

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
    public void firstSyncFillsTheJobList() throws Exception {
        Activity main = StartPath.toMainScreen(server, screen -> { });

        assertTrue("stopped at " + main, main instanceof JobActivity);
        Settings settings = new Settings();
        assertTrue(settings.isInitialized());
        assertEquals(server.getServerUrl(), settings.getServerUrl());

        RecyclerView list = ((JobActivity) main).recyclerView;
        StringBuilder texts = new StringBuilder();
        for (long end = System.currentTimeMillis() + 30_000; !texts.toString().contains("Peter Lindqvist") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Tap.layOut(list);
            texts.setLength(0);
            collect(list, texts);
            Thread.sleep(50);
        }
        // the server's data: M-01's open jobs are A-1001 (Wohnbau Förde eG, planned 03.08.26) and
        // A-1002 (Peter Lindqvist, Heikendorf); A-1004 (planned 04.08.26) belongs to M-02
        assertTrue(texts.toString(), texts.toString().contains("Wohnbau Förde eG"));
        assertTrue(texts.toString(), texts.toString().contains("Dorfstraße 3, 24226 Heikendorf"));
        assertFalse(texts.toString(), texts.toString().contains("04.08.26"));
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
}
