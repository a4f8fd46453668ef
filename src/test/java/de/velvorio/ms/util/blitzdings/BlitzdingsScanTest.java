/*
 * Checks scan delivery end to end through a BlitzdingsReceiver. The receiver is registered on a
 * test URI before each test and unregistered after it, together with any builder the test started.
 * Scans and state changes are collected in two lists, so each test can count what arrived. The
 * Honeywell tests send the library's scan broadcast and idle the main looper after each step so
 * that queued broadcasts and callbacks run; the NFC test builds a tag by reflection and hands it
 * to an NFCReader.
 */
package de.velvorio.ms.util.blitzdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.honeywell.aidc.BarcodeReader;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.nfc.NFCReader;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Scans reach a BlitzdingsReceiver: one handed to the Honeywell stand-in device, one read from an
 * NFC tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlitzdingsScanTest {

    /**
     * Used for the receiver's registration, the builder's exclusive URI and the reader, so this
     * test's scans are addressed to this receiver.
     */
    private static final String URI = "de.velvorio.ms.util.blitzdings.test.SCAN";

    private final List<BarcodeData> scans = new ArrayList<>();
    private final List<StateData> states = new ArrayList<>();
    /**
     * Only records what it is given, so the assertions can count scans and state changes.
     */
    private final BlitzdingsReceiver receiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData data) {
            scans.add(data);
        }

        @Override
        public void onStateChanged(StateData data) {
            states.add(data);
        }
    };
    private Application context;
    /**
     * Set only by the tests that start a builder; otherwise it stays null, which the teardown
     * checks.
     */
    private BlitzdingsBuilder builder;

    @Before
    public void register() {
        context = RuntimeEnvironment.getApplication();
        receiver.register(context, URI);
    }

    @After
    public void unregister() {
        if (builder != null) {
            builder.stop();
        }
        receiver.unregister(context);
    }

    @Test
    public void scanHandedToTheHoneywellDeviceArrivesAtTheReceiver() {
        // The Honeywell decode permission is granted before the builder is created, so start runs
        // with it in place.
        shadowOf(context).grantPermissions("com.honeywell.decode.permission.DECODE");
        // Only EAN-13 is allowed, which is the type the scan below carries.
        builder = new BlitzdingsBuilder(context).setExclusiveURI(URI).setAllowedBarcodes(Barcode.EAN13);

        assertTrue(builder.start());
        // Runs the work that start queued on the main looper before the scan is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // 'd' is the Honeywell code id of EAN-13.
        context.sendBroadcast(new Intent(BarcodeReader.ACTION_SCAN)
                .putExtra(BarcodeReader.EXTRA_DATA, "4006381333931")
                .putExtra(BarcodeReader.EXTRA_CODE_ID, "d"));
        // The broadcast and the receiver's callback are both delivered through the main looper, so
        // they have run only after this.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one scan is expected, so a duplicate delivery would fail here.
        assertEquals(1, scans.size());
        assertEquals("4006381333931", scans.get(0).getBarcodeContent());
        assertEquals(Barcode.EAN13, scans.get(0).getBarcodeType());
    }

    @Test
    public void honeywellScannerRestartedBeforeTheDeviceConnectedSendsEachScanOnce() {
        shadowOf(context).grantPermissions("com.honeywell.decode.permission.DECODE");
        builder = new BlitzdingsBuilder(context).setExclusiveURI(URI).setAllowedBarcodes(Barcode.EAN13);

        // set up again at once (BlitzdingsConnector.setup stops, then starts), as a screen rotated on opening
        assertTrue(builder.start());
        // The stop and the second start happen without idling in between, so the second start
        // comes before any queued work of the first has run.
        builder.stop();
        assertTrue(builder.start());
        // Only now does the queued work of both starts run.
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(BarcodeReader.ACTION_SCAN)
                .putExtra(BarcodeReader.EXTRA_DATA, "4006381333931")
                .putExtra(BarcodeReader.EXTRA_CODE_ID, "d"));
        shadowOf(Looper.getMainLooper()).idle();

        // One broadcast must give one scan; if the first start were still listening after the
        // stop, the count would be 2.
        assertEquals(1, scans.size());
    }

    @Test
    public void nfcTagIsReadIntoTheReceiver() throws Exception {
        // The activity is needed because the NFC adapter is obtained for it and the reader is
        // started on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Hardware, system feature and an enabled adapter are all set, so the reader finds NFC
        // that it can use.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);

        // A text/plain MIME record whose UTF-8 payload is the text expected as the scan's content.
        NdefMessage message = new NdefMessage(NdefRecord.createMime("text/plain", "Anlage 4711".getBytes(StandardCharsets.UTF_8)));
        Tag tag = ndefTag(message);
        NFCReader reader = new NFCReader(URI);

        // The reader has to accept the discovered-tag intent; the scan is checked only after start
        // and an idle of the main looper.
        assertTrue(reader.tryHandleNFCIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)));
        reader.start(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, scans.size());
        assertEquals("Anlage 4711", scans.get(0).getBarcodeContent());
        assertEquals(Barcode.NFC, scans.get(0).getBarcodeType());
        // The receiver gets the very Tag object that was handed in, and an NDEF view of it as
        // well.
        assertSame(tag, scans.get(0).getRawNfcTag());
        assertNotNull(scans.get(0).getNdefTag());
    }

    /**
     * A tag with only the NDEF technology, holding the message, as the NFC service hands it over.
     */
    private static Tag ndefTag(NdefMessage message) throws Exception {
        // The message goes under the ndefmsg key, which is where it is read back from the tag's
        // extras.
        Bundle ndefExtras = new Bundle();
        ndefExtras.putParcelable("ndefmsg", message);
        ndefExtras.putInt("ndefmaxlength", 1024);
        ndefExtras.putInt("ndefcardstate", 1);
        ndefExtras.putInt("ndeftype", 2);
        byte[] id = {1, 2, 3, 4};
        int[] techs = {6}; // TagTechnology.NDEF
        Bundle[] extras = {ndefExtras};
        // createMockTag isn't public, so it is looked up among the declared methods and made
        // accessible; the code calls the three-argument form when it finds that one, and otherwise
        // passes a long 0 as a fourth argument.
        for (Method method : Tag.class.getDeclaredMethods()) {
            if (method.getName().equals("createMockTag")) {
                method.setAccessible(true);
                return method.getParameterCount() == 3
                        ? (Tag) method.invoke(null, id, techs, extras)
                        : (Tag) method.invoke(null, id, techs, extras, 0L);
            }
        }
        // Fails the test with a clear message when no method of that name exists.
        throw new IllegalStateException("Tag.createMockTag not found");
    }
}
