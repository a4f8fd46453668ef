package de.bradetor.mobil.service.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.sync.fcm.FcmListenerService;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * The back office assigns a new job to the technician and sends a push; the app asks the
 * server for its push events, the ComService worker (run by WorkManager) fetches the open jobs, and
 * the job list on the main screen shows the new job; the sync run ends without a failed command.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSyncJobListTest {

    private static final String NEW_JOB = "{\"uuid\": \"A-1090\", \"status\": \"NEU\", \"monteurID\": \"M-01\", \"partnerUUID\": \"GP-01\","
            + " \"auftragsNummer\": \"1090\", \"bezeichnung\": \"Heizung ausgefallen\", \"planzeit\": \"2026-08-05T09:00:00\","
            + " \"bisPlanzeit\": \"2026-08-05T10:00:00\", \"prioritaetID\": \"P-1\", \"fachbereichID\": \"FB-01\","
            + " \"einsatzort\": {\"name\": \"Bäckerei Holm\", \"strasse\": \"Holstenstraße 8\", \"ort\": \"24103 Kiel\"},"
            + " \"positionen\": [], \"checklisten\": [], \"projekte\": [], \"begleitendeMonteure\": [], \"dmsEntries\": []}";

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
    public void pushedNewJobReachesTheJobList() throws Exception {
        // the device's network is up and validated (WorkManager runs network-bound work only then)
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);

        Activity main = StartPath.toMainScreen(server, screen -> { });
        assertTrue("stopped at " + main, main instanceof JobActivity);
        String before = listText(main, "Wohnbau Förde eG");
        assertTrue(before, before.contains("Wohnbau Förde eG"));
        assertFalse(before, before.contains("Bäckerei Holm"));

        long pushed = System.currentTimeMillis();
        server.assignJob(NEW_JOB);
        // Play services hand the back office's push to the app's messaging service
        Robolectric.buildService(FcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage("back office", null, "push-1", null, null,
                        System.currentTimeMillis(), 0, Collections.emptyMap()));

        String texts = listText(main, "Bäckerei Holm");
        assertTrue(texts, texts.contains("Bäckerei Holm"));
        assertTrue(texts, texts.contains("Wohnbau Förde eG"));
        // the worker's run went through all pending commands without a failure
        SharedPreferences prefs = main.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        for (long end = System.currentTimeMillis() + 30_000; prefs.getLong("App.lastSyncDate", 0) < pushed && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.idle();
        }
        assertTrue(prefs.getLong("App.lastSyncDate", 0) >= pushed);
    }

    /** the job list's texts, read from its top to its end as the user scrolls it, once they hold the wanted one, or after 30 s */
    private static String listText(Activity main, String wanted) throws InterruptedException {
        RecyclerView list = ((JobActivity) main).recyclerView;
        StringBuilder texts = new StringBuilder();
        for (long end = System.currentTimeMillis() + 30_000; !texts.toString().contains(wanted) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            list.scrollToPosition(0);
            StartPath.screenText(main);
            texts.setLength(0);
            collect(list, texts);
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                StartPath.screenText(main);
                collect(list, texts);
            }
        }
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
}
