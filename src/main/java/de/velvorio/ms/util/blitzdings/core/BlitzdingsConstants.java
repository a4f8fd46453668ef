/*
 * Defines only shared string constants: keys for configuring a scan, extra names for handing back
 * results, a log tag, and property keys, actions and trigger commands. Almost every value equals
 * its constant's name. The three exceptions are BLITZDINGS_URI, BLITZDINGS_EXTRA_NFC_TAG and
 * BLITZDINGS_LOGGING_TAG. Code elsewhere that matches on a string must use the value, not the
 * name.
 */
package de.velvorio.ms.util.blitzdings.core;

public class BlitzdingsConstants {
    /**
     * Its value is a package-qualified string rather than the constant's own name.
     */
    public static final String BLITZDINGS_URI = "de.velvorio.ms.util.blitzdings.DATA";

    public static final String BLITZDINGS_TITLE_KEY = "BLITZDINGS_TITLE_KEY";
    public static final String BLITZDINGS_LOG_KEY = "BLITZDINGS_LOG_KEY";
    public static final String BLITZDINGS_URI_KEY = "BLITZDINGS_URI_KEY";
    public static final String BLITZDINGS_ALLOWED_BARCODES_KEY = "BLITZDINGS_ALLOWED_BARCODES_KEY";
    public static final String BLITZDINGS_CONTINUOUS_READ_KEY = "BLITZDINGS_CONTINUOUS_READ_KEY";
    public static final String BLITZDINGS_TAP_TO_READ_KEY = "BLITZDINGS_TAP_TO_READ_KEY";
    public static final String BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY = "BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY";
    public static final String BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY = "BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY";
    public static final String BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY = "BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY";
    public static final String BLITZDINGS_EXTRA_BARCODE_VALUE = "BLITZDINGS_EXTRA_BARCODE_VALUE";
    public static final String BLITZDINGS_EXTRA_BARCODE_TYPE = "BLITZDINGS_EXTRA_BARCODE_TYPE";
    /**
     * The value omits "NFC", so anything reading this extra by its literal string must use
     * "BLITZDINGS_EXTRA_TAG".
     */
    public static final String BLITZDINGS_EXTRA_NFC_TAG = "BLITZDINGS_EXTRA_TAG";
    public static final String BLITZDINGS_EXTRA_EXCEPTION = "BLITZDINGS_EXTRA_EXCEPTION";
    public static final String BLITZDINGS_EXTRA_STATUS = "BLITZDINGS_EXTRA_STATUS";
    public static final String BLITZDINGS_EXTRA_VISION_GRAPHIC_ID = "BLITZDINGS_EXTRA_VISION_GRAPHIC_ID";
    public static final String BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP = "BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP";
    public static final String BLITZDINGS_EXTRA_SCAN_SERVICE_INITIALIZED = "BLITZDINGS_EXTRA_SCAN_SERVICE_INITIALIZED";

    /**
     * Its value is the short tag "Blitzdings", not the constant's name.
     */
    public static final String BLITZDINGS_LOGGING_TAG = "Blitzdings";

    /**
     * The next six constants pair three property keys with three action strings that share the
     * same stems.
     */
    public static final String HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_KEY = "HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_KEY";
    public static final String HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_KEY = "HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_KEY";
    public static final String HONEYWELL_CHANGE_SCAN_MODE_KEY = "HONEYWELL_CHANGE_SCAN_MODE_KEY";
    public static final String HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_ACTION = "HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_ACTION";
    public static final String HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_ACTION = "HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_ACTION";
    public static final String HONEYWELL_CHANGE_SCAN_MODE_ACTION = "HONEYWELL_CHANGE_SCAN_MODE_ACTION";

    /**
     * These five command strings are each equal to their constant's name.
     */
    public static final String SET_SCAN_TRIGGER_ENABLED = "SET_SCAN_TRIGGER_ENABLED";
    public static final String SET_SCAN_TRIGGER_DISABLED = "SET_SCAN_TRIGGER_DISABLED";
    public static final String START_SOFT_SCAN_ALWAYS = "START_SOFT_SCAN_ALWAYS";
    public static final String START_SOFT_SCAN_ONCE = "START_SOFT_SCAN_ONCE";
    public static final String STOP_SOFT_SCAN = "STOP_SOFT_SCAN";
}
