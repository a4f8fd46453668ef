package de.velvorio.ms.util.blitzdings.core.services;

import android.content.Intent;

import de.velvorio.ms.util.blitzdings.core.Barcode;

import java.util.EnumSet;

public class BaseScannerSettings {
	/**
	 * the types of barcodes that should be read by the hardware scanner.
	 * null indicates, that no limitation should apply
	 */
	public EnumSet<Barcode> allowedCodes = null;

	/**
	 * An URI that is used as identifier for the broadcast. If the identification differs, an application cannot listen to the provided broadcast
	 */
	public String broadcastURI;
	
	/**
	 * <p> indicates if the scanner service should read continuously.
	 */
    public boolean continuousRead;
	
	public static BaseScannerSettings createFromIntent(Intent intent) {
		BaseScannerSettings result = new BaseScannerSettings();
		result.broadcastURI = "";
		if (intent != null) {
			if (intent.hasExtra("BLITZDINGS_ALLOWED_BARCODES_KEY")) {
				result.allowedCodes = Barcode.fromInt(intent.getIntExtra("BLITZDINGS_ALLOWED_BARCODES_KEY", 0));
            } else {
				// no restrictions => allow all barcodes
				result.allowedCodes = null;
            }
            result.broadcastURI = intent.getStringExtra("BLITZDINGS_URI_KEY") != null ? intent.getStringExtra("BLITZDINGS_URI_KEY") : "de.velvorio.ms.util.blitzdings.DATA";
            result.continuousRead = intent.getBooleanExtra("BLITZDINGS_CONTINUOUS_READ_KEY", false);
        }
        return result;
    }
}
