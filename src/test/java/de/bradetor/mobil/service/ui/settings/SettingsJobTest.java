package de.bradetor.mobil.service.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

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
 * Job 16: the job list shows the captions the back office set in the profile; the settings screen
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

        tapDrawerItem(main, main.getString(R.string.settings));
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

    /** the user opens the drawer by the toolbar's drawer button and taps the drawer's row with the text */
    private static void tapDrawerItem(Activity main, String text) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ArrayList<View> buttons = new ArrayList<>();
        toolbar.findViewsWithText(buttons, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Tap.tap(buttons.get(0));
        // the display draws the frames of the drawer's slide (Robolectric draws no window by itself)
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        Canvas frame = new Canvas(Bitmap.createBitmap(main.getResources().getDisplayMetrics().widthPixels,
                main.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !drawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            StartPath.idle();
            main.getWindow().getDecorView().draw(frame);
        }
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        StartPath.screenText(main);
        View row = JobScreens.findText(drawer, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Tap.tap(row);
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
