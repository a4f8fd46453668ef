/*
 * Validates configuration data through PDSConfigValidator and exposes observable fields for the
 * layout. The data can come from three sources: a hardware scanner through BlitzdingsConnector,
 * text passed to readSettingsFromCode or validate, and a file URI. The validating flag lets only
 * one validation run at a time, and failure clears it. On success, the server certificate is
 * checked inside async, and then SuccessfulConfigEvent is posted with the reinit flag. The scanner
 * connection is set up and torn down through the view model's own lifecycle callbacks on the
 * owning screen.
 */
package de.bradetor.mobil.commons.ui.qr;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.core.services.FailureType;
import de.velvorio.ms.util.trampolin.args.BundledBoolean;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.sync.test.DebugAutoLogin;
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PDSConfigValidator;

import java.io.InputStream;

import javax.inject.Inject;

import toothpick.Scope;

public class InitQrViewModel extends BaseInitViewModel
        implements PDSConfigValidator.ConfigValidatorCallback, DefaultLifecycleObserver {

    @Inject
    PDSConfigValidator pdsConfigValidator;
    @Inject
    InitSettings settings;
    @Inject
    BlitzdingsConnector blitzdingsConnector;

    /**
     * Scanner callback: scanned content goes straight into validation, and state changes update
     * the shutter.
     */
    BlitzdingsReceiver receiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {
            readSettingsFromCode(barcodeData.getBarcodeContent());
        }

        @Override
        public void onStateChanged(StateData stateData) {
            handleScannerState(stateData.getScannerState());
            if (stateData.getScannerState() == ScannerState.FAILURE) {
                // Error text is set only when both the failure type and the exception are present;
                // otherwise handleScannerState alone shows the shutter.
                if (stateData.getExceptionOnFailure() != null && stateData.getFailureTypeOnFailure() != null) {
                    handleScannerFailure(stateData.getFailureTypeOnFailure(), stateData.getExceptionOnFailure().getMessage());
                }
            }
        }
    };

    public ObservableField<String> errorText = new ObservableField<>("");
    public ObservableBoolean shutterVisible = new ObservableBoolean(true);
    public ObservableBoolean validating = new ObservableBoolean(false);
    public ObservableBoolean hasScanner = new ObservableBoolean(false);
    public ObservableBoolean isReinit;

    /**
     * The boxed Boolean lets a missing extra arrive as null, which is treated as false.
     */
    public InitQrViewModel(Scope scope, @BundledBoolean(key = InitQrActivity.IS_REINIT) Boolean isReinit) {
        super(scope);
        this.isReinit = new ObservableBoolean(isReinit != null ? isReinit : false);
    }

    @Override
    protected void onFirstAttachToLifecycle() {
        super.onFirstAttachToLifecycle();

        // Asked only once, on the first attach; handleScannerState later uses the connector
        // directly.
        hasScanner.set(blitzdingsConnector.hasScanner());
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner lifecycle) {
        super.onAttachedToLifecycle(lifecycle);
        // Removing before adding means each attach re-registers the observer, and the lifecycle
        // then brings it up to its current state.
        lifecycle.getLifecycle().removeObserver(this);
        lifecycle.getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Listens for QR codes only; onDestroy undoes this registration.
        blitzdingsConnector.setup(receiver, Barcode.QR_CODE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        blitzdingsConnector.teardown();
    }

    public void readSettingsFromFile(Uri uri) {
        // An existing configuration needs confirmation before it is replaced: confirming marks the
        // flow as a reinit and validates the file, while cancelling keeps the current setup and
        // goes on through initFork.
        if (settings.isInitialized()) {
            makeTrampolinDialog()
                    .setTitle(R.string.commons_qr_title_change)
                    .setMessage(R.string.commons_qr_title_change_1)
                    .setPositiveButton(R.string.commons_ok, () -> {
                        isReinit.set(true);
                        readSettingsFromFile(uri, true);
                    })
                    .setNegativeButton(android.R.string.cancel, this::initFork)
                    .show();
        } else {
            readSettingsFromFile(uri, false);
        }
    }

    public void readSettingsFromFile(Uri uri, boolean isReInit) {
        // Guard for direct callers: an existing configuration is replaced only when isReInit is
        // true; otherwise a toast is shown and the flow moves on.
        if (settings.isInitialized() && !isReInit) {
            showToast(getString(R.string.commons_config_already_configured), Toast.LENGTH_SHORT);
            initFork();
            return;
        }
        // Ignores new input while a validation is still running, for example a scan that arrives
        // while a file is being checked.
        if (validating.get()) {
            return;
        }
        try {
            InputStream inputStream = getApplication().getContentResolver().openInputStream(uri);
            validating.set(true);
            pdsConfigValidator.validateConfig(inputStream, this, isReInit);
        } catch (Exception e) {
            failure(R.string.commons_config_file_not_readable);
        }
    }

    public void validate(String rawValue) {
        readSettingsFromCode(rawValue);
    }

    public void readSettingsFromCode(String rawValue) {
        if (validating.get()) {
            return;
        }
        validating.set(true);
        // Scanned text takes the reinit state from the isReinit field, while file input takes it
        // from the parameter.
        pdsConfigValidator.validateConfig(rawValue, this, isReinit.get());
    }

    @Override
    public void success() {
        async(() -> {
            checkServerCertificate();

            // The event is posted back on the UI thread, where the activity shows the reinit
            // dialog or calls initFork.
            runOnUiThread(() -> postEvent(new SuccessfulConfigEvent(isReinit.get())));
        });
    }

    void handleScannerState(ScannerState scannerState) {
        switch (scannerState) {
            case IDLE:
                // In IDLE the shutter shows only when a hardware scanner is present.
                shutterVisible.set(blitzdingsConnector.hasScanner());
                break;
            case SCANNING:
                shutterVisible.set(false);
                break;
            case FAILURE:
                shutterVisible.set(true);
                break;
        }
    }

    void handleScannerFailure(FailureType failureType, String reason) {
        // NO_CAMERA and PLAY_SERVICES_MISSING show fixed strings, while the other listed types
        // show the exception message passed in.
        switch (failureType) {
            case NO_CAMERA:
                shutterVisible.set(true);
                errorText.set(getResources().getString(R.string.commons_no_camera));
                break;
            case PLAY_SERVICES_MISSING:
                shutterVisible.set(true);
                errorText.set(getResources().getString(R.string.commons_no_play_services));
                break;
            case UNKNOWN:
            case VISION_MISSING:
            case LOW_STORAGE:
                shutterVisible.set(true);
                errorText.set(reason);
                break;
        }
    }

    @Override
    public void failure(int error) {
        validating.set(false);
        errorText.set(getResources().getString(error));
    }

    public void openDebugLoginDialog(View view) {
        DebugAutoLogin autoLogin = config.getDebugAutoLogin();
        // The dialog opens only when the debug configuration has logins; the chosen value goes
        // through validate just like scanned text.
        if (autoLogin.hasLogins()) {
            autoLogin.showDialog(view.getContext(), this::validate);
        }
    }

    public void cancelReinit(View view) {
        // The activity finishes when it receives this event, leaving the current configuration
        // unchanged.
        postEvent(new CancelReinitEvent());
    }
}
