/*
 * Keeps the scanner preferences in one private SharedPreferences file: mode flags, a debounce
 * value, the device type and one boolean per Barcode constant, keyed by that constant's name.
 * Getters read with a default for each key, and setters write through apply, so the disk write
 * happens in the background. Key names and Barcode names share one key space in the file.
 * setChangeListener wraps a callback in a preference listener that maps each changed key back to a
 * Key or a Barcode and forwards the new value, and removeChangeListener unregisters whatever
 * listener was last stored.
 */
package de.velvorio.ms.util.blitzdings.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class BarcodeSettings {

    private static final String BARCODE_SETTINGS = "BARCODE_SETTINGS";

    private final SharedPreferences barcodeSettings;

    /**
     * Kept in a field so removeChangeListener can pass the same instance back; SharedPreferences
     * holds registered listeners only weakly, so this field is also what keeps the listener alive.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public BarcodeSettings(final Context context) {
        barcodeSettings = context.getSharedPreferences(BARCODE_SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * Writes the marker string next to the device type so that getDeviceType can tell a stored
     * UNKNOWN from a file where no type was ever written.
     */
    public void setDeviceType(final DeviceType deviceType) {
        final SharedPreferences.Editor editor = barcodeSettings.edit();
        editor.putString(Key.DEVICE_TYPE.name(), deviceType.name()).apply();
        editor.putString(Key.CHECKED_TYPE_FOR_VERSION.name(), "5.0.1").apply();
    }

    /**
     * A stored UNKNOWN becomes UNSUPPORTED only when the marker is present. For example, after
     * setDeviceType(UNKNOWN) this returns UNSUPPORTED, while a fresh file returns UNKNOWN.
     * DeviceType.valueOf throws IllegalArgumentException if the stored name is not one of its
     * constants.
     */
    public DeviceType getDeviceType() {
        final String checkedVersion = barcodeSettings.getString(Key.CHECKED_TYPE_FOR_VERSION.name(), null);
        final DeviceType deviceType = DeviceType.valueOf(barcodeSettings.getString(Key.DEVICE_TYPE.name(), DeviceType.UNKNOWN.name()));

        if (null != checkedVersion && checkedVersion.equals("5.0.1") && deviceType == DeviceType.UNKNOWN) {
            return DeviceType.UNSUPPORTED;
        }

        return deviceType;
    }

    public void setContinuousBarcodeScanMode(final boolean continuousBarcodeScan) {
        barcodeSettings.edit().putBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE.name(), continuousBarcodeScan).apply();
    }

    public boolean isContinuousBarcodeScanModeEnabled() {
        return barcodeSettings.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE.name(), false);
    }

    public void setContinuousBarcodeScanDebounce(final long debounce) {
        barcodeSettings.edit().putLong(Key.CONTINUOUS_BARCODE_SCAN_DEBOUNCE.name(), debounce).apply();
    }

    public long getContinuousBarcodeScanDebounce() {
        // Falls back to 1000 until a value has been stored.
        return barcodeSettings.getLong(Key.CONTINUOUS_BARCODE_SCAN_DEBOUNCE.name(), 1000);
    }

    public void setTapToReadMode(final boolean tapToReadMode) {
        barcodeSettings.edit().putBoolean(Key.TAP_TO_READ_MODE.name(), tapToReadMode).apply();
    }

    public boolean isTapToReadModeEnabled() {
        return barcodeSettings.getBoolean(Key.TAP_TO_READ_MODE.name(), false);
    }

    public void setContinuousBarcodeScanModeWithTap(final boolean continuousBarcodeScanWithTap) {
        barcodeSettings.edit().putBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP.name(), continuousBarcodeScanWithTap).apply();
    }

    public boolean isContinuousBarcodeScanModeWithTapEnabled() {
        return barcodeSettings.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP.name(), false);
    }

    public void setLogging(final boolean isLogging) {
        barcodeSettings.edit().putBoolean(Key.LOGGING.name(), isLogging).apply();
    }

    public boolean isLoggingEnabled() {
        return barcodeSettings.getBoolean(Key.LOGGING.name(), false);
    }

    public void setCancelOnTouchOutside(final boolean isCancelOnTouchOutside) {
        barcodeSettings.edit().putBoolean(Key.VISION_CANCEL_ON_TOUCH_OUTSIDE.name(), isCancelOnTouchOutside).apply();
    }

    public boolean isCancelOnTouchOutsideEnabled() {
        // Unlike the other flags, this one defaults to true when unset.
        return barcodeSettings.getBoolean(Key.VISION_CANCEL_ON_TOUCH_OUTSIDE.name(), true);
    }

    /**
     * All the writes go into one editor and are applied once as a single batch.
     */
    public void setAllBarcodesEnabled() {
        final SharedPreferences.Editor editor = barcodeSettings.edit();
        for (final Barcode barcode : Barcode.values()) {
            editor.putBoolean(barcode.name(), true);
        }
        editor.apply();
    }

    public void setAllBarcodesDisabled() {
        final SharedPreferences.Editor editor = barcodeSettings.edit();
        for (final Barcode barcode : Barcode.values()) {
            editor.putBoolean(barcode.name(), false);
        }
        editor.apply();
    }

    public void setBarcodeEnabled(final Barcode barcode, final boolean enable) {
        barcodeSettings.edit().putBoolean(barcode.name(), enable).apply();
    }

    /**
     * A barcode that was never written counts as enabled, so on a fresh file getEnabledBarcodes
     * returns every constant and getDisabledBarcodes returns an empty list.
     */
    public boolean isBarcodeEnabled(final Barcode barcode) {
        return barcodeSettings.getBoolean(barcode.name(), true);
    }

    public List<Barcode> getEnabledBarcodes() {
        return getBarcodeList(true);
    }

    public List<Barcode> getDisabledBarcodes() {
        return getBarcodeList(false);
    }

    /**
     * Walks Barcode.values() and keeps the constants whose stored flag equals isEnabled, so the
     * result follows the enum's declaration order.
     */
    private List<Barcode> getBarcodeList(boolean isEnabled) {
        List<Barcode> list = new ArrayList<>();
        for (final Barcode barcode : Barcode.values()) {
            if (isBarcodeEnabled(barcode) == isEnabled) {
                list.add(barcode);
            }
        }
        return list;
    }

    public void setChangeListener(final BarcodeSettingChangedCallback callback) {
        changeListener = (prefs, key) -> {
            try {
                // Key.valueOf throws IllegalArgumentException for a name outside Key, and that
                // exception sends control to the barcode branch below.
                switch (Key.valueOf(key)) {
                    case CONTINUOUS_BARCODE_SCAN_MODE:
                        callback.scanModeChanged(prefs.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE.name(), false));
                        return;
                    case TAP_TO_READ_MODE:
                        callback.tapToReadModeChanged(prefs.getBoolean(Key.TAP_TO_READ_MODE.name(), false));
                        return;
                    case CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP:
                        callback.continousReadWithTapToReadModeChanged(prefs.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP.name(), false));
                        return;
                    case LOGGING:
                        callback.loggingChanged(prefs.getBoolean(Key.LOGGING.name(), false));
                        return;
                    case VISION_CANCEL_ON_TOUCH_OUTSIDE:
                        callback.cancelOnTouchOutsideChanged(prefs.getBoolean(Key.VISION_CANCEL_ON_TOUCH_OUTSIDE.name(), false));
                        return;
                    // DEVICE_TYPE, CHECKED_TYPE_FOR_VERSION and CONTINUOUS_BARCODE_SCAN_DEBOUNCE
                    // land here and trigger no callback.
                    default:
                        break;
                }
            } catch (IllegalArgumentException e) {
                // the key is not one of the keys in the enum
                try {
                    // The value is read before the name is resolved. A non-boolean value throws
                    // ClassCastException, and a name that is neither a Key nor a Barcode throws
                    // IllegalArgumentException at valueOf; both are swallowed, so such keys notify
                    // nothing.
                    final boolean settingEnabled = prefs.getBoolean(key, true);
                    final Barcode barcode = Barcode.valueOf(key);
                    callback.barcodeSettingChanged(barcode, settingEnabled);
                } catch (IllegalArgumentException | ClassCastException e1) {
                    // the key is not one of the keys in the enum or not boolean
                }
            }
        };
        // From here on, every change to this preference file runs the listener until
        // removeChangeListener is called.
        barcodeSettings.registerOnSharedPreferenceChangeListener(changeListener);
    }

    public void removeChangeListener() {
        barcodeSettings.unregisterOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * Each constant's name is the preference key it stands for; renaming a constant changes which
     * stored entry is read.
     */
    private enum Key {
        CONTINUOUS_BARCODE_SCAN_MODE,
        CONTINUOUS_BARCODE_SCAN_DEBOUNCE,
        TAP_TO_READ_MODE,
        CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP,
        LOGGING,
        VISION_CANCEL_ON_TOUCH_OUTSIDE,
        DEVICE_TYPE,
        CHECKED_TYPE_FOR_VERSION
    }

    /**
     * Receives only the settings the listener forwards. The debounce, the device type and the
     * marker have no method here.
     */
    public interface BarcodeSettingChangedCallback {
        void barcodeSettingChanged(final Barcode barcode, final boolean isEnabled);

        void scanModeChanged(final boolean isEnabled);

        void tapToReadModeChanged(final boolean isEnabled);

        void continousReadWithTapToReadModeChanged(final boolean isEnabled);

        void loggingChanged(final boolean isEnabled);

        void cancelOnTouchOutsideChanged(final boolean isEnabled);
    }

}
