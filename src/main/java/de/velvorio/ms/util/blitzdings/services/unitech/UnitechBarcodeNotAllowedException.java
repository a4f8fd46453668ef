package de.velvorio.ms.util.blitzdings.services.unitech;

import de.velvorio.ms.util.blitzdings.core.Barcode;

import java.util.EnumSet;

/**
 * Sent with a FAILURE state when the Unitech scanner read a code of a type that is not allowed.
 */
class UnitechBarcodeNotAllowedException extends Exception {

    UnitechBarcodeNotAllowedException(String data, Barcode barcode, EnumSet<Barcode> allowedCodes) {
        super("The barcode \"" + data + "\" of type " + barcode + " is not allowed, allowed are " + allowedCodes);
    }
}
