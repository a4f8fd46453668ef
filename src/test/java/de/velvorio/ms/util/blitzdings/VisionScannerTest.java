/*
 * Opens a bare FragmentActivity and registers a receiver on a test URI that records state changes.
 * It then adds the vision scanner fragment built for that URI to the activity's content view.
 * After the main looper has run the fragment's start, the receiver must have got exactly one
 * state: a failure of type NO_CAMERA.
 */
package de.velvorio.ms.util.blitzdings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.core.services.FailureType;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera scanner placed in a screen (as InitQrActivity does) on a device without a camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisionScannerTest {

    @Test
    public void withoutCameraTheReceiverGetsANoCameraFailure() {
        List<StateData> states = new ArrayList<>();
        // A FragmentActivity supplies the support fragment manager that hosts the scanner
        // fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registered before the fragment exists, so the very first state change reaches it.
        new BlitzdingsReceiver() {
            @Override
            public void onBarcodeScanned(BarcodeData data) {
            }

            @Override
            public void onStateChanged(StateData data) {
                states.add(data);
            }
        }.register(activity.getApplicationContext(), "de.velvorio.ms.util.blitzdings.test.VISION");

        VisionScannerDialogFragment fragment = new BlitzdingsBuilder(activity)
                .setExclusiveURI("de.velvorio.ms.util.blitzdings.test.VISION")
                .setAllowedBarcodes(Barcode.QR_CODE)
                .buildVisionFragment();
        // commitNow adds the fragment synchronously, and idling the looper then runs the work it
        // posted, so the failure has been sent before the checks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one state is expected: the failure is reported once and nothing follows it.
        assertEquals(1, states.size());
        assertEquals(ScannerState.FAILURE, states.get(0).getScannerState());
        assertEquals(FailureType.NO_CAMERA, states.get(0).getFailureTypeOnFailure());
    }
}
