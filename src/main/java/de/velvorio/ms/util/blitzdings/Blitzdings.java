/*
 * Central static entry point that finds which scanner family the device has, starts or stops the
 * matching scan component, and passes it the broadcast URI, the barcode set and the flags as
 * intent extras. startService and stopService share one lazily created BarcodeSettings and the
 * static fields below, so a settings change can restart the running component with the same
 * arguments. The detected device type is stored in the settings after the first probe, and later
 * calls reuse it unless it is UNKNOWN. The nested Zebra and Honeywell classes only send action
 * broadcasts and need no started service.
 */
package de.velvorio.ms.util.blitzdings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.core.DeviceType;
import de.velvorio.ms.util.blitzdings.services.honeywell.HoneywellScanHelper;
import de.velvorio.ms.util.blitzdings.services.seuic.SeuicScanService;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechScanService;
import de.velvorio.ms.util.blitzdings.services.zebra.ZebraScanService;

import java.util.EnumSet;

/**
 * The {@link Blitzdings} class is the central point for controlling the scan service.
 **/
@SuppressWarnings("WeakerAccess, unused")
public class Blitzdings {

    /**
     * Created on the first call to startService, stopService or hasScanner and then shared by
     * them, so the stored device type and change listener live here.
     */
    private static BarcodeSettings barcodeSettings;
    /**
     * The set handed to the last startService call, before disabled barcodes are removed; it may
     * be null.
     */
    private static EnumSet<Barcode> allowedBarcodes;
    /**
     * allowedBarcodes minus the barcodes disabled in the settings; needsToRestartService compares
     * against it to decide whether a settings change matters.
     */
    private static EnumSet<Barcode> filteredBarcodes;
    private static boolean continuousRead;
    private static boolean logging;

    /**
     * This is for internal use only. Starts the ScanService with the given {@link Context},
     * and the given URI. To receive data from the {@code ScanService} using the {@link android.content.BroadcastReceiver},
     * you have to register your receiver with the same URI as provided here. The {@link EnumSet} of {@link Barcode}s
     * indicate the barcode types that the scanner will attempt to read.
     *
     * @param context         Any {@code Context}
     * @param broadcastURI    The {@code URI} with which you registered your {@code BroadCastReceiver}
     * @param allowedBarcodes The {@link EnumSet} of {@link Barcode}s which should be read.
     * @return {@code true} if a scan service was started; {@code false} if no supported scanner was found
     */
    static boolean startService(Context context, String broadcastURI, EnumSet<Barcode> allowedBarcodes, boolean logging, boolean continuousRead) {
        // Settings must exist before the static fields are filled, because
        // getFilteredBarcodesFromSettings returns the unfiltered set while barcodeSettings is
        // null.
        if (barcodeSettings == null)
            barcodeSettings = new BarcodeSettings(context);

        Blitzdings.allowedBarcodes = allowedBarcodes;
        Blitzdings.filteredBarcodes = getFilteredBarcodesFromSettings();
        Blitzdings.continuousRead = continuousRead;
        Blitzdings.logging = logging;

        DeviceType deviceType = barcodeSettings.getDeviceType();
        // Only an UNKNOWN stored type triggers probing, so a known type is never rechecked;
        // checkDeviceType also stores UNKNOWN, which means a device with no match is probed again
        // on every call.
        if (deviceType == DeviceType.UNKNOWN)
            deviceType = checkDeviceType(context);

        switch (deviceType) {
            case ZEBRA:
                startIntent(context, broadcastURI, logging, continuousRead, ZebraScanService.class);
                return true;
            case HONEYWELL:
                startIntent(context, broadcastURI, logging, continuousRead, HoneywellScanHelper.class);
                return true;
            case SEUIC:
                startIntent(context, broadcastURI, logging, continuousRead, SeuicScanService.class);
                return true;
            case UNITECH:
                startIntent(context, broadcastURI, logging, continuousRead, UnitechScanService.class);
                return true;
        }
        // Reached only for UNKNOWN. Nothing is started and no change listener is installed.
        return false;
    }

    /**
     * Probes in a fixed order and stops at the first match, so a device granting both permissions
     * counts as ZEBRA. The result is written to the settings so that later calls skip the probe.
     */
    private static DeviceType checkDeviceType(Context context) {
        if (isZebraDevice(context)) {
            barcodeSettings.setDeviceType(DeviceType.ZEBRA);
            return DeviceType.ZEBRA;
        } else if (isHoneywellDevice(context)) {
            barcodeSettings.setDeviceType(DeviceType.HONEYWELL);
            return DeviceType.HONEYWELL;
        } else if (isSeuicDevice()) {
            barcodeSettings.setDeviceType(DeviceType.SEUIC);
            return DeviceType.SEUIC;
        } else if (isUnitechDevice()) {
            barcodeSettings.setDeviceType(DeviceType.UNITECH);
            return DeviceType.UNITECH;
        } else {
            barcodeSettings.setDeviceType(DeviceType.UNKNOWN);
            return DeviceType.UNKNOWN;
        }
    }

    private static void startIntent(Context context, String broadcastURI, boolean logging, boolean continuousRead, final Class clazz) {
        // Replaces the settings listener on every start. Each callback restarts through
        // stopService, which removes this listener, and then startService, which installs a new
        // one that captures the new arguments.
        barcodeSettings.setChangeListener(new BarcodeSettings.BarcodeSettingChangedCallback() {
            @Override
            public void barcodeSettingChanged(
                    Barcode barcode, boolean enabled) {
                // needsToRestartService also stores the new filtered set. A second notification
                // with the same settings therefore returns false and does not restart again.
                if (needsToRestartService()) {
                    stopService(context);
                    // The captured logging and continuousRead are the values from the start that
                    // installed this listener, and the other two callbacks keep those values
                    // current by restarting.
                    startService(context, broadcastURI, allowedBarcodes, logging, continuousRead);
                }
            }

            @Override
            public void loggingChanged(boolean enabled) {
                if (Blitzdings.logging != enabled) {
                    Blitzdings.logging = enabled;
                    stopService(context);
                    startService(context, broadcastURI, allowedBarcodes, enabled, continuousRead);
                }
            }

            @Override
            public void scanModeChanged(boolean continuousEnabled) {
                if (Blitzdings.continuousRead != continuousEnabled) {
                    Blitzdings.continuousRead = continuousEnabled;
                    stopService(context);
                    startService(context, broadcastURI, allowedBarcodes, logging, continuousEnabled);
                }
            }

            @Override
            public void tapToReadModeChanged(boolean enabled) {

            }

            @Override
            public void continousReadWithTapToReadModeChanged(boolean enabled) {

            }

            @Override
            public void cancelOnTouchOutsideChanged(boolean enabled) {

            }
        });
        Intent service = new Intent(context, clazz);
        service.putExtra("BLITZDINGS_URI_KEY", broadcastURI);
        // With a null allowed set no barcode extra is sent at all, and the filtered set (not the
        // raw allowed set) is what goes out, so barcodes disabled in the settings are excluded.
        if (allowedBarcodes != null) {
            service.putExtra("BLITZDINGS_ALLOWED_BARCODES_KEY", Barcode.fromSet(filteredBarcodes));

            if (logging) {
                StringBuilder builder = new StringBuilder();
                for (Barcode barcode : filteredBarcodes) {
                    // A separator is added only once the builder holds text. For example, two
                    // barcodes give "A, B" without a leading comma.
                    if (!builder.toString().isEmpty()) builder.append(", ");
                    builder.append(barcode.dispayName());
                }
                Log.d("Blitzdings", "Allowed barcodes are [" + builder.toString() + "]");
            }
        }
        service.putExtra("BLITZDINGS_LOG_KEY", logging);
        service.putExtra("BLITZDINGS_CONTINUOUS_READ_KEY", continuousRead);
        // The Honeywell component is not started as a service; its singleton receives the prepared
        // intent directly.
        if (clazz == HoneywellScanHelper.class) {
            HoneywellScanHelper.getInstance().startScanner(service, context);
        } else context.startService(service);
    }

    private static boolean needsToRestartService() {
        EnumSet<Barcode> settings = getFilteredBarcodesFromSettings();
        // without an allowed set there is nothing filtered (both stay null), so nothing to restart
        if (settings == null) return false;
        // Sets with the same size where one contains the other are equal. For example, filtered
        // {A, B} against settings {A} has sizes 2 and 1, so the result is true and {A} becomes the
        // new filtered set.
        boolean result = !(filteredBarcodes.size() == settings.size() && filteredBarcodes.containsAll(settings));
        if (result) {
            filteredBarcodes = settings;
        }
        return result;
    }

    /**
     * Returns a clone, so removing disabled barcodes never changes the caller's allowed set.
     * Without settings or an allowed set, the raw (possibly null) allowed set is returned.
     */
    private static EnumSet<Barcode> getFilteredBarcodesFromSettings() {
        if (barcodeSettings != null && allowedBarcodes != null) {
            // filter settings
            EnumSet<Barcode> filtered = allowedBarcodes.clone();
            filtered.removeAll(barcodeSettings.getDisabledBarcodes());
            return filtered;
        } else return allowedBarcodes;
    }

    /**
     * Stops the running {@code ScanService}
     *
     * @param context Any {@code Context}
     */
    static void stopService(Context context) {
        if (barcodeSettings == null)
            barcodeSettings = new BarcodeSettings(context);
        // Stays null for UNKNOWN. In that case nothing is stopped, but the change listener is
        // still removed below.
        Class clazz = null;
        DeviceType deviceType = barcodeSettings.getDeviceType();
        if (deviceType == DeviceType.UNKNOWN)
            deviceType = checkDeviceType(context);
        switch (deviceType) {
            case ZEBRA:
                clazz = ZebraScanService.class;
                break;
            case HONEYWELL:
                clazz = HoneywellScanHelper.class;
                break;
            case SEUIC:
                clazz = SeuicScanService.class;
                break;
            case UNITECH:
                clazz = UnitechScanService.class;
                break;
        }
        if (clazz == HoneywellScanHelper.class) {
            // Checked because the helper instance may not exist if the scanner was never started.
            if (HoneywellScanHelper.getInstance() != null) {
                HoneywellScanHelper.getInstance().destroyScanner();
            }
        } else if (clazz != null) {
            context.stopService(new Intent(context, clazz));
        }
        if (barcodeSettings != null) {
            barcodeSettings.removeChangeListener();
        }
    }


    /**
     * @param context Any {@code Context}
     * @return {@code true} if there is a scanner available; {@code false} otherwise.
     */
    public static boolean hasScanner(Context context) {
        // Like startService, this may probe the device and store the detected type as a side
        // effect.
        if (barcodeSettings == null)
            barcodeSettings = new BarcodeSettings(context);

        DeviceType deviceType = barcodeSettings.getDeviceType();
        if (deviceType == DeviceType.UNKNOWN)
            deviceType = checkDeviceType(context);

        boolean has = false;
        // Every known type reports true. Only UNKNOWN, meaning no probe matched, falls through and
        // leaves false.
        switch (deviceType) {
            case ZEBRA:
                has = true;
                break;
            case HONEYWELL:
                has = true;
                break;
            case SEUIC:
                has = true;
                break;
            case UNITECH:
                has = true;
                break;
        }
        return has;
    }

    /**
     * @param context Any {@code Context}
     * @return {@code true} if the Honeywell decode permission is granted; {@code false} otherwise.
     */
    public static boolean isHoneywellDevice(Context context) {
        // Detection relies on the vendor decode permission being granted to this app, not on the
        // manufacturer name.
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, "com.honeywell.decode.permission.DECODE");
    }

    /**
     * @param context Any {@code Context}
     * @return {@code true} if the Zebra EMDK permission is granted; {@code false} otherwise.
     */
    public static boolean isZebraDevice(Context context) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, "com.symbol.emdk.permission.EMDK");
    }

    /**
     * @return {@code true} if there is a SEUIC type scanner available; {@code false} otherwise.
     */
    public static boolean isSeuicDevice() {
        // Returns true whenever the named class can be loaded. Otherwise it falls back to an
        // exact, case-sensitive manufacturer comparison.
        try {
            Class.forName("de.velvorio.ms.util.blitzdings.core.services.seuic.SeuicScanService");
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return Build.MANUFACTURER.equals("SEUIC");
        }
    }

    /**
     * @return {@code true} if there is a Unitech type scanner available; {@code false} otherwise.
     */
    public static boolean isUnitechDevice() {
        // Exact, case-sensitive comparison, so a manufacturer string with any other capitalisation
        // gives false.
        return Build.MANUFACTURER.equals("Unitech");
    }

    /**
     * Sends an implicit broadcast with only an action and no extras; a null context is ignored
     * silently.
     */
    private static void sendEvent(Context context, String action) {
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public static void enableScanTrigger(Context context) {
        sendEvent(context, "SET_SCAN_TRIGGER_ENABLED");
    }

    public static void disableScanTrigger(Context context) {
        sendEvent(context, "SET_SCAN_TRIGGER_DISABLED");
    }

    /**
     * Same as the action-only variant, but copies the bundle into the intent so the receiver gets
     * the value as an extra.
     */
    private static void sendEvent(Context context, String action, Bundle bundle) {
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Soft-scan controls sent as plain action broadcasts. They rely on the running scan component
     * listening for these actions.
     */
    public static class Zebra {

        public static void startSoftScanOnce(@NonNull Context context) {
            sendEvent(context, "START_SOFT_SCAN_ONCE");
        }

        public static void startSoftScanAlways(@NonNull Context context) {
            sendEvent(context, "START_SOFT_SCAN_ALWAYS");
        }

        public static void stopSoftScan(@NonNull Context context) {
            sendEvent(context, "STOP_SOFT_SCAN");
        }

    }

    public static class Honeywell {

        /**
         * Each constant carries the string that setTriggerScanModeProperty puts into the broadcast
         * bundle, so the receiver sees the value and not the constant name.
         */
        public enum TriggerScanMode {
            ONESHOT("oneShot"),
            CONTINUOUS("continuous"),
            READ_ON_RELEASE("readOnRelease");

            public final String value;

            TriggerScanMode(String value) {
                this.value = value;
            }
        }

        /**
         * Sends the mode's value string under the scan-mode key. For example, CONTINUOUS sends
         * "continuous".
         */
        public static void setTriggerScanModeProperty(@NonNull Context context, @NonNull TriggerScanMode scanMode) {
            Bundle bundle = new Bundle();
            bundle.putString("HONEYWELL_CHANGE_SCAN_MODE_KEY", scanMode.value);
            sendEvent(context, "HONEYWELL_CHANGE_SCAN_MODE_ACTION", bundle);
        }

        /**
         * As with TriggerScanMode, only the value string is broadcast. For example,
         * STANDARD_AIMER_CENTERED sends "Standard, Aimer centered".
         */
        public enum RegionOfInterestPropertyUse {
            DISABLE("Disable"),
            STANDARD("Standard"),
            STANDARD_AIMER_CENTERED("Standard, Aimer centered");

            public final String value;

            RegionOfInterestPropertyUse(final String value) {
                this.value = value;
            }
        }

        public static void setRegionOfInterestProperty(@NonNull Context context, @NonNull RegionOfInterestPropertyUse state) {
            Bundle bundle = new Bundle();
            bundle.putString("HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_KEY", state.value);
            sendEvent(context, "HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_ACTION", bundle);
        }

        /**
         * Sends the boolean as is under the center-decode key, so both true and false are
         * delivered.
         */
        public static void setCenterDecodeProperty(@NonNull Context context, boolean state) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_KEY", state);
            sendEvent(context, "HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_ACTION", bundle);
        }
    }

}
