package de.bradetor.mobil.service.ui.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechScanService;

/**
 * On a Unitech device the positions reader (positions tab, scan) lists the catalog item
 * whose EAN the device's scanner read. The reader names no barcode types, so it takes those the
 * scanner settings enable. Server data: catalog item K-200 with scancode 4006501234567.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionScanTest {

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
    public void scannedEanListsTheCatalogItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Unitech");
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Dorfstraße 3, 24226 Heikendorf", "1002");
        JobSteps.startWork(detail);
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_positions));
        StartPath.idle();
        JobScreens.tapAction(detail, R.id.menu_scan);
        PositionsEditSlideInFragment editor = JobSteps.waitFor("the position editor",
                () -> (PositionsEditSlideInFragment) detail.getSupportFragmentManager().findFragmentByTag(PositionsEditSlideInFragment.TAG));
        Fragment reader = JobSteps.waitFor("the positions reader", () -> JobSteps.step(editor, "SCAN"));

        // the system runs the scan service that the reader started last
        Intent service = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (UnitechScanService.class.getName().equals(next.getComponent().getClassName())) {
                service = next;
            }
        }
        Robolectric.buildService(UnitechScanService.class, service).create().startCommand(0, 1);
        // the device's scan service hands over the read EAN-13 (Unitech symbology 11)
        byte[] ean = "4006501234567".getBytes(StandardCharsets.US_ASCII);
        app.sendBroadcast(new Intent("unitech.scanservice.dataall")
                .putExtra("databyte", ean).putExtra("databytelength", ean.length).putExtra("datatype", 11));

        JobSteps.row((ViewGroup) reader.getView().findViewById(R.id.barcode_items), "Thermostatventil DN15");
    }
}
