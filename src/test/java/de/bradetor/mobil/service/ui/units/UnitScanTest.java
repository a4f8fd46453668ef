package de.bradetor.mobil.service.ui.units;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionMenu;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.honeywell.aidc.BarcodeReader;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;

/**
 * Scans reach the unit screen of job A-1001, which looks the scanned code up at the back
 * office and selects that unit: one read by the device's scanner (Honeywell stand-in, handed in by
 * broadcast), one read by the camera (a preview frame with the QR code, decoded by zxing) after
 * "Objekt Suchen"; a code that no unit carries is reported. Server data: scancodes of WE-01, WE-03.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitScanTest {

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
    public void scannedCodesSelectTheUnit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a Honeywell device with a camera, both usable by the app
        shadowOf(app).grantPermissions("com.honeywell.decode.permission.DECODE", Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        Tap.tap(detail.findViewById(R.id.img_unit_info));
        UnitInfoActivity unit = UnitJobScreens.startNext(UnitInfoActivity.class);
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Gas-Brennwertkessel 24 kW"));

        // the device reads the Code 128 label of the housing estate (Honeywell code id 'j')
        scanWithDevice(app, "OBJ-0001");
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Wohnanlage Musterstraße 12"));
        // the structure shows the selected unit; a tap on it shows its details
        Tap.tap(UnitJobScreens.clickableWithText(unit.findViewById(R.id.unit_menu), "Wohnanlage Musterstraße 12"));
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Wartungsvertrag Heizung"));
        assertFalse(StartPath.screenText(unit).contains("Gas-Brennwertkessel 24 kW"));

        // "Objekt Suchen" opens the camera; it sees the boiler's QR code
        FloatingActionMenu menu = unit.findViewById(R.id.fab_menu);
        assertTrue(menu.isShown());
        JobScreens.tapMenuItem(menu, unit.findViewById(R.id.fab_objekt_suchen));
        VisionScannerDialogFragment camera = null;
        for (Fragment fragment : unit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VisionScannerDialogFragment) {
                camera = (VisionScannerDialogFragment) fragment;
            }
        }
        assertNotNull("no camera scanner opened", camera);
        camera.onPreviewFrame(frameShowing("TE-0003"), null);
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Gas-Brennwertkessel 24 kW"));
        assertFalse("the camera stays open after its read", camera.isAdded());

        // a code that no unit carries
        scanWithDevice(app, "XX-0000");
        assertTrue(UnitJobScreens.await(() -> unit.getString(R.string.msg_kein_objekt_gefunden).equals(ShadowToast.getTextOfLatestToast())));
    }

    private static void scanWithDevice(Application app, String code) {
        app.sendBroadcast(new Intent(BarcodeReader.ACTION_SCAN)
                .putExtra(BarcodeReader.EXTRA_DATA, code)
                .putExtra(BarcodeReader.EXTRA_CODE_ID, "j"));
    }

    /** an NV21 preview frame of Robolectric's camera (640 x 480) with the QR code of the text */
    private static byte[] frameShowing(String text) throws Exception {
        int width = 640;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(y + 90) * width + x + 170] = 0;
                }
            }
        }
        return frame;
    }
}
