package de.bradetor.mobil.commons.ui.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.honeywell.aidc.BarcodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.util.Settings;

/**
 * A barcode read by the device's scanner (the Honeywell stand-in) reaches the app screen
 * that asked for it: the init screen (opened with the intent the app builds for it) takes the
 * scanned QR text of the back office, sets the app up for that server and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class InitQrScanTest {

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
    public void scannedInitCodeSetsUpTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device is a Honeywell scanner: its decode permission is granted to the app
        shadowOf(app).grantPermissions("com.honeywell.decode.permission.DECODE");
        Robolectric.buildActivity(InitQrActivity.class, InitQrActivity.newIntent()).setup();
        StartPath.idle();

        // the technician scans the QR code the back office shows for this device ('s' = QR code)
        app.sendBroadcast(new Intent(BarcodeReader.ACTION_SCAN)
                .putExtra(BarcodeReader.EXTRA_DATA, server.getInitConfig())
                .putExtra(BarcodeReader.EXTRA_CODE_ID, "s"));

        assertNotNull("the init screen did not go on", StartPath.nextStartedActivity(app));
        assertEquals(server.getServerUrl(), new Settings().getServerUrl());
    }
}
