package de.velvorio.ms.util.blitzdings.services.seuic;

import android.content.Intent;
import android.os.IBinder;

import com.seuic.scanner.DecodeInfo;
import com.seuic.scanner.DecodeInfoCallBack;
import com.seuic.scanner.Scanner;
import com.seuic.scanner.ScannerFactory;
import com.seuic.scanner.ScannerKey;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.services.BaseService;
import de.velvorio.ms.util.blitzdings.core.services.BroadCastHelper;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class SeuicScanService extends BaseService implements DecodeInfoCallBack {
    Scanner scanner;

    private volatile boolean keyListenerRunning = true;

    private final List<Integer> chkCodes = Arrays.asList(341, 312, 618, 617, 263, 265, 264, 267, 266);

    // all symbology ids that are switched on or off together by setAllBarcodes
    private final List<Integer> allBarcodes = Arrays.asList(257, 258, 259, 260, 261, 262, 274, 289, 292, 293, 305, 306, 321, 337, 353, 369, 385, 401, 513, 529, 545, 549, 561, 577, 593, 609, 610, 611, 612, 613, 614, 615, 616, 625, 689, 705, 721, 737, 753, 769, 785, 865);


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // open the ScannerKey Device.
            if (ScannerKey.open() > -1) {
                while (keyListenerRunning) {
                    // wait for the next key event
                    int keycode = ScannerKey.getKeyEvent();
                    if (keycode > -1 && keyListenerRunning) {
                        switch (keycode) {
                            case 0:
                                // stop decoding
                                scanner.stopScan();
                                break;
                            case 1:
                                // start decoding
                                scanner.startScan();
                                break;
                            default:
                                // ignore other key events
                                break;
                        }
                    }
                }
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        scanner = ScannerFactory.getScanner(this);
        scanner.open();
        for (Integer codeId : chkCodes) {
            scanner.setParams(codeId, 1);
        }
        scanner.setDecodeInfoCallBack(this);
        new Thread(runnable).start();

    }

    /**
     * tries to find the BlitzDings Barcode type corresponding to the type that is used by the OEMScanner framework
     * @param id
     * @return the corresponding Barcode type if it is active, otherwise null
     */
    @Override
    protected Barcode getBarcodeFromId(String id) {
        try {
            // without allowed codes every symbology is enabled (see setAllowedBarcodes)
            EnumSet<Barcode> codes = scannerSettings == null || scannerSettings.allowedCodes == null
                    ? EnumSet.allOf(Barcode.class) : scannerSettings.allowedCodes;
            // first try to directly search for the Barcode String
            for (Barcode allowedCode : codes) {
                if(id.equals(getStringIdForBarcode(allowedCode))) {
                    return allowedCode;
                }
            }

            // if no barcode string id was found, try to interpret the first character as a numeric id
            int intId = id.toCharArray()[0];
            for (Barcode allowedCode : codes) {
                if(getIdForBarcode(allowedCode) == intId) {
                    return allowedCode;
                }
            }
        } catch (Exception e) {
            // just do nothing, the method ends with returning null
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.setScannerSettingsFromIntent(intent);

        setAllowedBarcodes();

        // the service is not recreated automatically after being killed by the system
        return START_NOT_STICKY;
    }

    private void setAllowedBarcodes() {
        BroadCastHelper.logd("set allowed barcodes");
        // we want to enable all available cases that are used by the application here
        if (scannerSettings == null || scannerSettings.allowedCodes == null) {
            //enable all codes
            setAllBarcodes(true);
        } else {
            // we set all of them to unsupported, then enable them
            setAllBarcodes(false);

            if (scannerSettings != null) {
                for (Barcode b : scannerSettings.allowedCodes) {
                    int id = getIdForBarcode(b);
                    if (id != -1)
                        scanner.setParams(id, 1);
                }
            }
        }
    }


    /**
     *
     * @param b
     * @return the id of the given Barcode type to be used by the OEMScanner framework. Returns -1 if the Barcode type is unknown
     */
    private int getIdForBarcode(Barcode b) {

        switch (b) {
            case UPC_A:
                return 257;
            case UPC_E:
                return 258;
            case EAN8:
                return 260;
            case EAN13:
                return 261;
            case CODE39:
                return 305;
            case CODE128:
                return 289;
            case CODE93:
                return 321;
            case CODABAR:
                return 401;
            case I2OF5:
                return 353;
            case GS1_DECODING:
                return 293;
            case QR_CODE:
                return 545;
            case DATA_MATRIX:
                return 561;
            case AZTEC:
                return 753;
            case PDF417:
                return 705;
            default:
                return -1;
        }
    }

    /**
     *
     * @param b
     * @return the name of the given Barcode type as used by the OEMScanner framework. Returns null if the Barcode type is unknown
     */
    private String getStringIdForBarcode(Barcode b) {
        switch (b) {
            case UPC_A:
                return "UPC-A";
            case UPC_E:
                return "UPC-E/E1";
            case EAN8:
                return "EAN-8";
            case EAN13:
                return "EAN-13";
            case CODE39:
                return "Code39";
            case CODE128:
                return "Code128/ISBT128";
            case CODE93:
                return "Code93";
            case CODABAR:
                return "Codabar";
            case I2OF5:
                return "Interleaved 2 of 5";
            case GS1_DECODING:
                return "GS1-128";
            case QR_CODE:
                return "QR";
            case DATA_MATRIX:
                return "DataMatrix";
            case AZTEC:
                return "Aztec";
            case PDF417:
                return "PDF417";
            default:
                return null;
        }
    }

    /**
     * set the supported barcodes
     *
     * @param state if state is true then all barcodes are supported otherwise all unsupported
     */
    private void setAllBarcodes(boolean state) {
        // parameter 复制为1 状态支持 否则为0 不支持
        for (Integer id : allBarcodes) {
            scanner.setParams(id, state ? 1 : 0);
        }
    }

    @Override
    public void onDecodeComplete(DecodeInfo decodeInfo) {
        BroadCastHelper.logd("barcode was scanned successfully");
        sendBarcodeData(decodeInfo.barcode, getBarcodeFromId(decodeInfo.codetype));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        keyListenerRunning = false;
        ScannerKey.close();
        scanner.setDecodeInfoCallBack(null);
        scanner.close();
        super.onDestroy();
    }

}
