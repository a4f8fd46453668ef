/*
 * Converts a Position into the REST model for the server. It copies uuid, unit price, maintenance
 * type and the test step flag. The test step note is included only when the server capability for
 * notes on test steps is supported.
 */
@file:JvmName("PositionUtilKt")

package de.bradetor.mobil.service.sync.util

import de.bradetor.mobil.service.network.dto.PositionRESTModel
import de.bradetor.mobil.service.util.Capabilities

fun PositionUtil.Position.toRestPosition(): PositionRESTModel {
    return PositionRESTModel().apply {
        this.uuid(this@toRestPosition.uuid)
        this.preiseinheit(this@toRestPosition.preiseinheit)
        this.wartungsTyp(this@toRestPosition.wartungsTyp)
        // the note is only sent if the server supports notes on test steps
        if (Capabilities.BEMERKUNG_ZU_PRUEFSCHRITTEN.isSupported) {
            this.pruefschrittBemerkung(this@toRestPosition.testStepNote)
        }
        this.pruefschrittErledigt(testStepDone)
    }
}
