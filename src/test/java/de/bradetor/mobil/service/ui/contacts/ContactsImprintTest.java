package de.bradetor.mobil.service.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.ui.impressum.ImpressumActivity;
import de.bradetor.mobil.commons.ui.notification.NotificationInfoActivity;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.settings.SettingsActivity;

/**
 * Job 17: the notification info lists the app's notification channels during the set-up; from the
 * main screen a job's contacts show its customer with the phone number from the back office, and
 * the settings open the imprint with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsImprintTest {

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
    public void contactsImprintAndNotificationInfoShowTheirData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder notificationInfo = new StringBuilder();
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> {
            if (screen instanceof NotificationInfoActivity) {
                notificationInfo.append(StartPath.screenText(screen));
            }
        });
        assertTrue(notificationInfo.toString(), notificationInfo.toString().contains(app.getString(R.string.new_job_notifications)));

        // the job of Wohnbau Förde eG (A-1001): its details, then its contacts
        View row = null;
        for (long end = System.currentTimeMillis() + 30_000; row == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(main);
            row = rowWith(main.recyclerView, "Wohnbau Förde eG");
        }
        assertNotNull(StartPath.screenText(main), row);
        // the row's click target: its entry layout, else the card
        (row.findViewById(R.id.rel_list_entry) != null ? row.findViewById(R.id.rel_list_entry) : row.findViewById(R.id.card)).performClick();
        Intent details = StartPath.nextStartedActivity(app);
        assertEquals(DetailActivity.class.getName(), details.getComponent().getClassName());
        Activity detailScreen = Robolectric.buildActivity(DetailActivity.class, details).setup().get();
        Intent contacts = null;
        for (long end = System.currentTimeMillis() + 30_000; contacts == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.idle();
            shadowOf(detailScreen).clickMenuItem(R.id.actionbar_contacts);
            contacts = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the contacts of the job did not open", contacts);
        Activity contactScreen = Robolectric.buildActivity(ContactActivity.class, contacts).setup().get();
        String contactText = StartPath.screenText(contactScreen);
        assertTrue(contactText, contactText.contains("Wohnbau Förde eG") && contactText.contains("0431 77001"));

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = StartPath.nextStartedActivity(app);
        Activity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, settings).create().start().resume().get();
        settingsScreen.findViewById(R.id.btn_imprint).performClick();
        Intent imprint = StartPath.nextStartedActivity(app);
        assertEquals(ImpressumActivity.class.getName(), imprint.getComponent().getClassName());
        String imprintText = StartPath.screenText(Robolectric.buildActivity(ImpressumActivity.class, imprint).setup().get());
        assertTrue(imprintText, imprintText.contains("Anbieter dieser App"));
    }

    /** the list's row that shows text */
    private static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String textOf(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
