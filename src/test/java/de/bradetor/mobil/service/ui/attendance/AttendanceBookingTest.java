package de.bradetor.mobil.service.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Job 6: from the main screen's drawer the technician opens the team screen, adds the accompanying
 * technician Lea Brandt (M-02) to the attendance and the booking reaches the back office by the
 * app's own sync (a status message "work start" for her).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceBookingTest {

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
    public void attendanceBookingReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        timber.log.Timber.plant(new timber.log.Timber.DebugTree()); // DEBUG
        new de.bradetor.mobil.service.util.Settings().setLogSync(true); // DEBUG
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_tech, 0);
        Intent team = StartPath.nextStartedActivity(app);
        assertEquals(AttendantTechniciansActivity.class.getName(), team.getComponent().getClassName());
        Activity teamScreen = Robolectric.buildActivity(AttendantTechniciansActivity.class, team).setup().get();
        StartPath.idle();

        teamScreen.findViewById(R.id.fab_add_technician).performClick();
        Intent booking = StartPath.nextStartedActivity(app);
        assertNotNull("adding a technician opened nothing", booking);
        BookAttendanceActivity bookingScreen = Robolectric.buildActivity(BookAttendanceActivity.class, booking).setup().get();
        CheckBox lea = null;
        for (long end = System.currentTimeMillis() + 30_000; lea == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(bookingScreen);
            lea = findCheckBox(bookingScreen.getWindow().getDecorView(), "Brandt");
        }
        assertNotNull(StartPath.screenText(bookingScreen), lea);
        lea.performClick();
        Thread.sleep(5); // the booking time must lie in the past
        shadowOf(bookingScreen).clickMenuItem(R.id.action_apply);
        assertTrue("the booking screen stayed open", bookingScreen.isFinishing());

        String meldungen = "";
        for (long end = System.currentTimeMillis() + 60_000; !meldungen.contains("M-02") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            StartPath.idle();
            meldungen = server.stored("meldungen");
        }
        if (!meldungen.contains("M-02")) { // DEBUG
            for (androidx.work.WorkInfo w : androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("ComServiceTask").get())
                System.out.println("DEBUG work " + w);
            android.database.Cursor c = app.getContentResolver().query(de.bradetor.mobil.service.data.DataContract.URI.REPORTS_UNSYNCED.toUri(), null, null, null, null);
            StringBuilder dump = new StringBuilder();
            while (c != null && c.moveToNext()) dump.append(android.database.DatabaseUtils.dumpCurrentRowToString(c));
            System.out.println("DEBUG reports " + dump);
        }
        assertTrue(meldungen, meldungen.contains("M-02"));
    }

    private static CheckBox findCheckBox(View view, String text) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().contains(text)) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
