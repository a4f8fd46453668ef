/*
 * Runs as an Android service that drives the scanner through broadcasts and reports its scans
 * through BaseService. onCreate builds two lookup tables and registers a UnitechDataReceiver with
 * this service as its callback. Each scan then arrives in onDataCollected, where symbologyMap
 * turns the reported number into a Barcode and the scannerSettings allow-list decides whether it
 * is forwarded or reported as a failure; either way the state then returns to IDLE. decodingMap is
 * read in reverse to build the broadcasts that enable single codes, and the static
 * startUnitechScanService sends the broadcasts that start and prepare the scanner.
 */
package de.velvorio.ms.util.blitzdings.services.unitech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.BaseService;
import de.velvorio.ms.util.blitzdings.core.services.BroadCastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitechScanService extends BaseService implements UnitechDataReceiver.UnitechDataCallback {

    private static final String BARCODE_SETTINGS = "unitech.scanservice.setting";
    private static final String SCAN_SETTINGS_INDEX = "INDEX";
    private static final String SCAN_SETTINGS_NUM = "NUM";
    private static final String SCAN_SETTINGS_EXTENDED_NUM = "EXT";
    private static final String SCAN_SETTINGS_EXTEND = "EXTEND";
    private static final String SCAN_SETTINGS_ENABLED = "VALUE";
    private static final String ALL_BARCODES_DISABLED = "unitech.scanservice.disable_all";
    private static final String ALL_BARCODES_ENABLED = "unitech.scanservice.enable_all";
    private static final String STOP_SERVICE = "unitech.scanservice.close";
    private static final String START_SERVICE = "unitech.scanservice.start";
    private static final String INIT_INTENT = "unitech.scanservice.init";
    private static final String SCAN_2_KEY = "unitech.scanservice.scan2key_setting";


    /**
     * Keys are the numbers sent in setting broadcasts, and keys above 256 are sent in extended
     * form; a Barcode may have several keys.
     */
    private Map<Integer, Barcode> decodingMap;
    /**
     * Keys are the type numbers reported with a scan; several numbers can map to the same Barcode,
     * for instance four map to EAN13.
     */
    private Map<Integer, Barcode> symbologyMap;

    /**
     * Created with the service but registered only in onCreate, and unregistered in onDestroy.
     */
    private UnitechDataReceiver unitechDataReceiver = new UnitechDataReceiver();


    @Override
    public void onCreate() {
        super.onCreate();
        // Both maps are built before the receiver is registered, because onDataCollected reads
        // symbologyMap as soon as a scan arrives.
        initDecodingMap();
        initSymbologyMap();
        unitechDataReceiver.register(getApplicationContext(), this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The settings taken from the start intent are what onDataCollected checks later.
        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it.
        super.setScannerSettingsFromIntent(intent);
        sendStatusData(ScannerState.IDLE);
        BroadCastHelper.logd("UnitechScanService started");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unitechDataReceiver.unregister(getApplicationContext());
    }

    @Override
    protected Barcode getBarcodeFromId(String id) {
        return null;
    }

    /**
     * A null settings object or a null list enables every code. Otherwise every code is disabled
     * first and each allowed code is then enabled, so an empty list leaves all codes off.
     */
    private void setAllowedBarcodes() {
        BroadCastHelper.logd("set allowed barcodes");
        if (scannerSettings == null || scannerSettings.allowedCodes == null) {
            setAllBarcodes(true);
            return;
        }

        setAllBarcodes(false);

        if (scannerSettings != null) {
            for (Barcode barcode : scannerSettings.allowedCodes) {
                broadcastBarcodeEnabled(barcode);
            }
        }
    }

    private void setAllBarcodes(boolean enabled) {
        sendBroadcast(new Intent()
                .setAction(enabled ? ALL_BARCODES_ENABLED : ALL_BARCODES_DISABLED));
    }

    private void broadcastBarcodeEnabled(Barcode barcode) {
        // A Barcode with no entry in decodingMap yields no values, so no broadcasts are sent for
        // it.
        for (Integer decodingValue : getDecodingValuesForBarcode(barcode)) {
            if (decodingValue == null) continue;

            // Example: AZTEC's 574 is above 512 but not above 768, so EXTEND is true, EXT is -15
            // and NUM is the low byte, 574 - 512 = 62. CODE128's 8 is sent as NUM 8 with no EXT
            // key.
            boolean extend = decodingValue > 256;
            int ext = 0;
            if(extend) {
                if(decodingValue > 768) {
                    ext = -14;
                } else if(decodingValue > 512) {
                    ext = -15;
                } else {
                    ext = -16;
                }
            }

            // The same setting is sent once for index 1 and once for index 2
            Bundle innerData = new Bundle();
            innerData.putInt(SCAN_SETTINGS_INDEX, 1);
            innerData.putBoolean(SCAN_SETTINGS_EXTEND, extend);
            if (!extend) {
                innerData.putByte(SCAN_SETTINGS_NUM, decodingValue.byteValue());
            } else {
                innerData.putByte(SCAN_SETTINGS_EXTENDED_NUM, (byte) ext);
                innerData.putByte(SCAN_SETTINGS_NUM, decodingValue.byteValue());
            }
            // VALUE is always 1, so this method can only enable codes.
            innerData.putByte(SCAN_SETTINGS_ENABLED, (byte) 1);

            sendBroadcast(new Intent()
                    .setAction(BARCODE_SETTINGS)
                    .putExtras(innerData));


            Bundle outerData = new Bundle();
            outerData.putInt(SCAN_SETTINGS_INDEX, 2);
            outerData.putBoolean(SCAN_SETTINGS_EXTEND, extend);
            if (!extend) {
                outerData.putByte(SCAN_SETTINGS_NUM, decodingValue.byteValue());
            } else {
                outerData.putByte(SCAN_SETTINGS_EXTENDED_NUM, (byte) ext);
                outerData.putByte(SCAN_SETTINGS_NUM, decodingValue.byteValue());
            }
            outerData.putByte(SCAN_SETTINGS_ENABLED, (byte) 1);

            sendBroadcast(new Intent()
                    .setAction(BARCODE_SETTINGS)
                    .putExtras(outerData));

        }
    }

    private List<Integer> getDecodingValuesForBarcode(Barcode barcode) {
        List<Integer> decodings = new ArrayList<>();
        for (Map.Entry<Integer, Barcode> entry : decodingMap.entrySet()) {
            // Compares by reference, which matches the constants stored in initDecodingMap; for
            // UPC_E it returns both 2 and 12, in no fixed order.
            if (entry.getValue() == barcode) {
                decodings.add(entry.getKey());
            }
        }
        return decodings;
    }


    private void initDecodingMap() {
        decodingMap = new HashMap<>();
        decodingMap.put(4, Barcode.EAN8);
        decodingMap.put(3, Barcode.EAN13);
        decodingMap.put(8, Barcode.CODE128);
        decodingMap.put(0, Barcode.CODE39);
        decodingMap.put(293, Barcode.QR_CODE);
        decodingMap.put(292, Barcode.DATA_MATRIX);
        decodingMap.put(1, Barcode.UPC_A);
        decodingMap.put(2, Barcode.UPC_E);
        decodingMap.put(12, Barcode.UPC_E);
        decodingMap.put(9, Barcode.CODE93);
        decodingMap.put(574, Barcode.AZTEC);
        decodingMap.put(7, Barcode.CODABAR);
        decodingMap.put(15, Barcode.PDF417);
        decodingMap.put(6, Barcode.I2OF5);
        decodingMap.put(14, Barcode.GS1_DECODING);
    }

    private void initSymbologyMap() {
        symbologyMap = new HashMap<>();
        symbologyMap.put(10, Barcode.EAN8);
        symbologyMap.put(74, Barcode.EAN8);
        symbologyMap.put(11, Barcode.EAN13);
        symbologyMap.put(75, Barcode.EAN13);
        symbologyMap.put(139, Barcode.EAN13);
        symbologyMap.put(22, Barcode.EAN13);
        symbologyMap.put(3, Barcode.CODE128);
        symbologyMap.put(1, Barcode.CODE39);
        symbologyMap.put(19, Barcode.CODE39);
        symbologyMap.put(28, Barcode.QR_CODE);
        symbologyMap.put(27, Barcode.DATA_MATRIX);
        symbologyMap.put(8, Barcode.UPC_A);
        symbologyMap.put(72, Barcode.UPC_A);
        symbologyMap.put(136, Barcode.UPC_A);
        symbologyMap.put(9, Barcode.UPC_E);
        symbologyMap.put(73, Barcode.UPC_E);
        symbologyMap.put(137, Barcode.UPC_E);
        symbologyMap.put(16, Barcode.UPC_E);
        symbologyMap.put(80, Barcode.UPC_E);
        symbologyMap.put(144, Barcode.UPC_E);
        symbologyMap.put(7, Barcode.CODE93);
        symbologyMap.put(45, Barcode.AZTEC);
        symbologyMap.put(2, Barcode.CODABAR);
        symbologyMap.put(17, Barcode.PDF417);
        symbologyMap.put(6, Barcode.I2OF5);
        symbologyMap.put(15, Barcode.GS1_DECODING);
    }

    /**
     * Needs only a Context, so callers can use it without a running service. It sends four
     * broadcasts in order: start with close set to false, the scan2key setting with scan2key
     * false, init with enable true, and enable-all.
     */
    public static void startUnitechScanService(Context context) {
        context.sendBroadcast(new Intent().setAction(START_SERVICE).putExtra("close", false));
        context.sendBroadcast(new Intent().setAction(SCAN_2_KEY).putExtra("scan2key", false));
        context.sendBroadcast(new Intent().setAction(INIT_INTENT).putExtra("enable", true));
        context.sendBroadcast(new Intent().setAction(ALL_BARCODES_ENABLED));
    }


    @Override
    public void onDataCollected(String data, int symbologyNumber) {
        // A number missing from the map gives a null barcode, which passes only when allowedCodes
        // is null or contains null.
        Barcode barcode = symbologyMap.get(symbologyNumber);

        // With no scannerSettings at all, every scan is reported as a failure, and the exception
        // carries a null allow-list.
        if (scannerSettings != null && (scannerSettings.allowedCodes == null
                || scannerSettings.allowedCodes.contains(barcode))) {
            sendBarcodeData(cleanData(data), barcode);
            // Both branches end in IDLE, so the scanner is ready for the next scan whether or not
            // this one was accepted.
            sendStatusData(ScannerState.IDLE);
        } else {
            sendStatusData(ScannerState.FAILURE, new UnitechBarcodeNotAllowedException(
                    cleanData(data), barcode, scannerSettings != null ? scannerSettings.allowedCodes : null));
            sendStatusData(ScannerState.IDLE);
        }
    }

    /**
     * if the data ends with "\n", then this is removed.
     *
     * @param data the input data
     * @return cleaned data
     */
    private String cleanData(String data) {
        // Only one trailing "\n" is removed, so "12\n\n" becomes "12\n" and "12\r\n" becomes
        // "12\r"; null and empty input come back unchanged.
        if(TextUtils.isEmpty(data) || !data.endsWith("\n")) {
            return data;
        }

        return data.subSequence(0, data.length()-1).toString();
    }
}
