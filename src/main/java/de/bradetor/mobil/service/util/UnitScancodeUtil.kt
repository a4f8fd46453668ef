/*
 * Holds every Barcode value as validBarcodes, read once when the companion loads.
 */
package de.bradetor.mobil.service.util

import de.velvorio.ms.util.blitzdings.core.Barcode

class UnitScancodeUtil {
    companion object {
        val validBarcodes = Barcode.values()
    }
}
