/*
 * Setup screen that gets a configuration either from a QR scan or from a file opened with
 * ACTION_VIEW; the view model validates it, and the screen reacts to the result. The IS_REINIT
 * extra tells the view model whether an existing configuration is being replaced. After a
 * successful first setup, the screen continues through initFork. After a successful reinit, it
 * sets RESULT_OK, shows a confirmation and then restarts the app process. Cancelling a reinit just
 * finishes the screen.
 */
package de.bradetor.mobil.commons.ui.qr;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import de.velvorio.ms.util.trampolin.args.IntentBuilder;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.databinding.ActivityInitQrBinding;
import de.bradetor.mobil.commons.ui.base.BaseInitActivity;
import de.bradetor.mobil.commons.utils.scanner.QRReader;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitQrActivity extends BaseInitActivity<ActivityInitQrBinding, InitQrViewModel> {
    /**
     * Extra key read by InitQrViewModel through its BundledBoolean constructor parameter.
     */
    public static final String IS_REINIT = "IS_REINIT";

    public static Intent newIntent() {
       // First-time setup, so the view model starts with isReinit false.
       return newIntent(false);
    }

    public static Intent newIntent(boolean isReConfiguration) {
        return new IntentBuilder(InitQrActivity.class)
                .with(IS_REINIT, isReConfiguration)
                .build();
    }

    @Inject
    public QRReader qrReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera reader fragment is added only when the view model reports no hardware
        // scanner; with a scanner, codes arrive through the view model's receiver instead.
        if (!getViewModel().hasScanner.get()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.vision, qrReader.getConfigReaderFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent is not cleared here, so the same file URI is passed to the view model again
        // on every resume of this activity.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                getViewModel().readSettingsFromFile(uri);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_init_qr;
    }

    @Override
    protected Class<InitQrViewModel> getClassOfViewModel() {
        return InitQrViewModel.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessfulConfig(SuccessfulConfigEvent event) {
        if (event.isReinit) {
            // The result is set before the dialog appears, so the caller sees RESULT_OK once this
            // activity finishes.
            setResult(RESULT_OK);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.commons_success)
                    .setMessage(R.string.commons_successful_reinit)
                    .setPositiveButton(R.string.commons_ok, (dialog1, which) -> {
                        dialog1.dismiss();
                        triggerRebirth();
                    })
                    .create();
            // Cancelling dismisses the dialog, and every dismissal finishes the activity, so OK,
            // back and touches outside the dialog all close the screen.
            dialog.setOnCancelListener(DialogInterface::dismiss);
            dialog.setOnDismissListener(dialog1 -> finish());
            dialog.show();
        } else {
            getViewModel().initFork();
        }
    }

    private void triggerRebirth() {
        // makeRestartActivityTask starts the app's launch component as the root of a new, cleared
        // task, and exit(0) then ends the current process so the app starts again from scratch.
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        Runtime.getRuntime().exit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelReinit(CancelReinitEvent event) {
        finish();
    }
}
