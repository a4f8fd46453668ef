package de.bradetor.mobil.service.ui.customcaptions;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.sync.fcm.FcmListenerService;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.OtherPartners;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Custom captions: the back office changes the captions of the technician's profile and
 * pushes; the app's sync takes the new profile, and the job list opened next leads each job with
 * the new caption (the fault description) instead of the place's name.
 */
@RunWith(FreshProcessTestRunner.class)
public class CustomCaptionTest {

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
    public void changedCaptionShowsInTheJobList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobDetailsTest.networkUp();
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        String before = firstCaptions(main, "Wohnbau Förde eG|");
        assertTrue(before, before.contains("Wohnbau Förde eG|"));

        CustomCaption first = new CustomCaptionStorage(app).getManager().getFirstCaption();
        long pushed = System.currentTimeMillis();
        server.changeProfile("M-01", "auftragsInfoFelder",
                "[{\"value\": \"STOERUNGSBESCHREIBUNG\", \"row\": 1, \"column\": 1}, {\"value\": \"KUNDENNAME\", \"row\": 1, \"column\": 2}]");
        Robolectric.buildService(FcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage("back office", null, "push-1", null, null,
                        System.currentTimeMillis(), 0, Collections.emptyMap()));

        // the ComService worker's run that took the push events and the profile has ended (a run that was
        // under way before the push may end first)
        SharedPreferences prefs = app.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        for (long end = System.currentTimeMillis() + 60_000; (prefs.getLong("App.lastSyncDate", 0) < pushed
                || new CustomCaptionStorage(app).getManager().getFirstCaption() == first) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.idle();
        }
        JobActivity list = Robolectric.buildActivity(JobActivity.class).setup().get();
        String after = firstCaptions(list, "Jahreswartung Gasheizung|");
        assertTrue(after, after.contains("Jahreswartung Gasheizung|"));
        assertTrue(after, after.contains("Störung: Brenner startet nicht|"));
    }

    @Test
    public void captionsOfABackOfficeThatSpeaksOnlySoapShowInTheJobList() throws Exception {
        server.stop();
        // a server version below the one from which the app speaks REST (Capabilities.REST, 3.23.0)
        server = OtherPartners.start("3.22.0");
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // the profile leads each row with the site's name (BEZEICHNUNG), here A-2001's
        String captions = firstCaptions(main, "Stadtwerke Nordhafen|");
        assertTrue(captions, captions.contains("Stadtwerke Nordhafen|"));
    }

    /** the first captions of the job list's rows, once they hold the wanted one or after 30 s */
    private static String firstCaptions(JobActivity main, String wanted) throws InterruptedException {
        StringBuilder texts = new StringBuilder();
        for (long end = System.currentTimeMillis() + 30_000; !texts.toString().contains(wanted) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(main);
            texts.setLength(0);
            collect(main.recyclerView, texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getId() == R.id.txt_first_caption) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
