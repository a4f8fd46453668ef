/*
 * Drives three screens against a BackOfficeServer. While StartPath walks the set-up to the job
 * list, its callback keeps the text of the notification info screen, which must mention the
 * new-job notifications. From the job list the test opens the job of Wohnbau Förde eG, waits for
 * the toolbar's contacts button and taps it. It then checks that the contact screen shows that
 * customer and its phone number. Finally the drawer opens the settings, whose imprint button
 * starts the imprint screen with its provider text.
 */
package de.bradetor.mobil.service.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.settings.SettingsActivity;

/**
 * The notification info lists the app's notification channels during the set-up; from the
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
        // The callback receives screens along the start path; only the text of the notification
        // info screen is kept.
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> {
            if (screen instanceof NotificationInfoActivity) {
                notificationInfo.append(StartPath.screenText(screen));
            }
        });
        // The collected text is the message, so a failure shows what the notification info listed.
        assertTrue(notificationInfo.toString(), notificationInfo.toString().contains(app.getString(R.string.new_job_notifications)));

        // the job of Wohnbau Förde eG (A-1001): its details, then its contacts (the toolbar's button once the job is loaded)
        Activity detailScreen = JobScreens.openJob(main, "Wohnbau Förde eG");
        // The contacts button appears only once the job has loaded, so the loop polls for up to 30
        // seconds. On a timeout, findViewById hands null to the tap below.
        for (long end = System.currentTimeMillis() + 30_000; detailScreen.findViewById(R.id.actionbar_contacts) == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(detailScreen);
        }
        Tap.tap(detailScreen.findViewById(R.id.actionbar_contacts));
        Intent contacts = StartPath.nextStartedActivity(app);
        assertNotNull("the contacts of the job did not open", contacts);
        // Robolectric only records the started intent, so the contact screen is built from it
        // here.
        Activity contactScreen = Robolectric.buildActivity(ContactActivity.class, contacts).setup().get();
        String contactText = StartPath.screenText(contactScreen);
        // Both the customer name and the phone number from the back office must appear in the
        // screen text.
        assertTrue(contactText, contactText.contains("Wohnbau Förde eG") && contactText.contains("0431 77001"));

        JobScreens.tapDrawerItem(main, R.id.nav_settings);
        Activity settingsScreen = JobScreens.startedActivity(SettingsActivity.class);
        Tap.tap(settingsScreen.findViewById(R.id.btn_imprint));
        Intent imprint = StartPath.nextStartedActivity(app);
        // The imprint button must start exactly the imprint activity, checked by class name before
        // the screen is built from the intent.
        assertEquals(ImpressumActivity.class.getName(), imprint.getComponent().getClassName());
        String imprintText = StartPath.screenText(Robolectric.buildActivity(ImpressumActivity.class, imprint).setup().get());
        assertTrue(imprintText, imprintText.contains("Anbieter dieser App"));
    }
}
