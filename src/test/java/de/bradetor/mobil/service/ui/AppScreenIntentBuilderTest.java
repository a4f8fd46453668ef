package de.bradetor.mobil.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.qr.InitQrActivity;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.util.Settings;
import de.velvorio.ms.util.trampolin.alert.InternalAlertDialogBuilder;

/**
 * An app screen opened through trampolin's IntentBuilder (the QR set-up screen, as the settings'
 * "change server" button opens it) hands its Bundled argument to its view model, and the alert the
 * view model asks for (a config file opened on a set-up device) shows and acts on its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreenIntentBuilderTest {

    @Test
    public void reinitScreenGetsItsArgumentAndAsksBeforeReplacingTheConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Settings settings = new Settings();
        settings.setEulaAccepted(true);
        settings.setServerUrl("http://127.0.0.1:1/mobil");
        settings.setDeviceId("GERAET-01");
        settings.setInitialized(true);

        Intent intent = InitQrActivity.newIntent(true);
        InitQrActivity screen = Robolectric.buildActivity(InitQrActivity.class, intent).setup().get();
        assertTrue(screen.getViewModel().isReinit.get());

        screen.getViewModel().readSettingsFromFile(Uri.fromFile(new File(app.getCacheDir(), "pds-init.config")));
        StartPath.idle();
        DialogFragment alert = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(InternalAlertDialogBuilder.TRAMPOLIN_ALERT_DIALOG_TAG)) {
                alert = (DialogFragment) fragment;
            }
        }
        assertNotNull("the view model's alert is not shown", alert);
        AlertDialog dialog = (AlertDialog) alert.getDialog();
        assertEquals(app.getString(R.string.commons_qr_title_change_1), shadowOf(dialog).getMessage().toString());

        // cancel keeps the configuration, and the set-up goes on with its next step
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent next = StartPath.nextStartedActivity(app);
        assertFalse(dialog.isShowing());
        assertNotNull(next);
        assertNotEquals(InitQrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/mobil", settings.getServerUrl());
    }
}
