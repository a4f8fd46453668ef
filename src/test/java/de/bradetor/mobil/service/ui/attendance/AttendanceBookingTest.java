/*
 * Runs an attendance booking end to end against a BackOfficeServer. The device is marked online,
 * StartPath brings it to the job list, the drawer opens the team screen, and the team screen's fab
 * menu opens the booking screen. The test waits for the checkbox of the technician named Brandt,
 * ticks it and applies. It then polls the server's meldungen data until M-02 appears, idling the
 * app meanwhile so its own sync can deliver the booking. Each test starts its own server and stops
 * it afterwards.
 */
package de.bradetor.mobil.service.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * From the main screen's drawer the technician opens the team screen, adds the accompanying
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
        // the device is online: the ComService work waits for a validated network (Robolectric's has none)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The capabilities state both internet access and validation, the two conditions the
        // comment above names for the work to run.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network before the start path runs, so
        // everything the app queues from then on sees the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });

        JobScreens.tapDrawerItem(main, R.id.nav_tech);
        // Robolectric only records a started intent and does not launch it, so the test builds the
        // team activity from the intent itself.
        Intent team = StartPath.nextStartedActivity(app);
        assertEquals(AttendantTechniciansActivity.class.getName(), team.getComponent().getClassName());
        Activity teamScreen = Robolectric.buildActivity(AttendantTechniciansActivity.class, team).setup().get();
        StartPath.idle();

        // the fab menu opens with its button, then shows "add technician"
        JobScreens.tapMenuItem(teamScreen.findViewById(R.id.fab_menu), teamScreen.findViewById(R.id.fab_add_technician));
        Intent booking = StartPath.nextStartedActivity(app);
        assertNotNull("adding a technician opened nothing", booking);
        BookAttendanceActivity bookingScreen = Robolectric.buildActivity(BookAttendanceActivity.class, booking).setup().get();
        CheckBox lea = null;
        // The technician list fills asynchronously. The loop checks every 50 ms, for up to 30
        // seconds, for a checkbox whose label contains Brandt.
        for (long end = System.currentTimeMillis() + 30_000; lea == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(bookingScreen);
            lea = findCheckBox(bookingScreen.getWindow().getDecorView(), "Brandt");
        }
        // On timeout the assertion message carries the screen's text, showing what was there
        // instead.
        assertNotNull(StartPath.screenText(bookingScreen), lea);
        Tap.tap(lea);
        Thread.sleep(5); // the booking time must lie in the past
        JobScreens.tapAction(bookingScreen, R.id.action_apply);
        // With a technician ticked, applying finishes the screen; in the rules test, where none is
        // ticked, the screen stays open.
        assertTrue("the booking screen stayed open", bookingScreen.isFinishing());

        String meldungen = "";
        // Delivery is asynchronous. For up to 60 seconds the loop idles the app and re-reads the
        // server's meldungen as text until it contains M-02, the added technician's id.
        for (long end = System.currentTimeMillis() + 60_000; !meldungen.contains("M-02") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            StartPath.idle();
            meldungen = server.data("meldungen").toString();
        }
        assertTrue(meldungen, meldungen.contains("M-02"));
    }

    /**
     * Depth-first search of the view tree. It returns the first CheckBox whose label contains the
     * text, or null when none does. For example, searching for Brandt finds a box labelled Lea
     * Brandt even when it sits deep inside a list, before any later sibling is checked.
     */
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
