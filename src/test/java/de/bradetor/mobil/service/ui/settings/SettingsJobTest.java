package de.bradetor.mobil.service.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.Settings;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.core.DeviceType;
import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * The job list shows the captions the back office set in the profile; the settings screen
 * opens from the main screen's drawer and a changed setting is what the app's Settings reads; the
 * scanner settings take the device type that the scanner detection finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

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
    public void settingsCaptionsAndScannerType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a Zebra device: the app holds its scanner SDK's permission from the installation on
        shadowOf(app).grantPermissions("com.symbol.emdk.permission.EMDK");
        Activity main = StartPath.toMainScreen(server, screen -> { });
        assertTrue("stopped at " + main, main instanceof JobActivity);

        // the profile's first caption is the "Bezeichnung" (the place's name); without one the list leads with the job number
        String firstCaptions = "";
        for (long end = System.currentTimeMillis() + 30_000; !firstCaptions.contains("Wohnbau Förde eG|") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(main);
            firstCaptions = firstCaptions(((JobActivity) main).recyclerView);
        }
        assertEquals("Wohnbau Förde eG|Peter Lindqvist|", firstCaptions);

        JobScreens.tapDrawerItem((JobActivity) main, R.id.nav_settings);
        Intent started = StartPath.nextStartedActivity(app);
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

        assertFalse(new Settings().isLogSync());
        CheckBox logging = settingsScreen.findViewById(R.id.cb_activate_logging);
        Tap.tap(logging);
        assertTrue(new Settings().isLogSync());

        assertTrue(Trampolin.getAppScope().getInstance(BlitzdingsConnector.class).hasScanner());
        assertEquals(DeviceType.ZEBRA, new BarcodeSettings(app).getDeviceType());
    }

    private static String firstCaptions(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getId() == R.id.txt_first_caption) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(firstCaptions(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
