/*
 * Turns a server delivery-note line into a local LieferscheinPosition. Prices are normalised to a
 * per-unit value, and the unit of measure is resolved against locally stored measures through a
 * cursor query. The storage location is copied only when the capability allows it, and a
 * fingerprint is computed last from the filled-in position.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.Context

import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition
import de.bradetor.mobil.service.data.wrapper.MeasureWrapper
import de.bradetor.mobil.service.network.dto.LieferscheinPositionRESTModel
import de.bradetor.mobil.service.sync.util.LieferscheinUtil
import de.bradetor.mobil.service.util.Capabilities

import java.math.BigDecimal

fun LieferscheinPositionRESTModel.asLieferscheinPosition(context: Context): LieferscheinPosition {
    val lieferscheinPosition = LieferscheinPosition()

    lieferscheinPosition.name = this.name
    lieferscheinPosition.descp = this.kurztext
    val priceUnit = this.preiseinheit.asFloatOrZero()
    lieferscheinPosition.priceUnit = priceUnit
    // einzelpreis is a price per preiseinheit, so 12.00 per 100 gives a price of 0.12; a missing
    // or zero preiseinheit keeps einzelpreis unchanged and avoids dividing by zero.
    lieferscheinPosition.price =
        if (priceUnit > 0.0f) this.einzelpreis.asFloatOrZero() / priceUnit else this.einzelpreis.asFloatOrZero()
    lieferscheinPosition.targetAmount = this.menge.asFloatOrZero()

    // When no local measure has this id, measureTitle becomes "" and measureId keeps its default
    // value.
    if (!masseinheitID.isNullOrBlank()) {
        val cursor = MeasureWrapper.prepareQuery(context)
            .where("measureId = ?", masseinheitID)
            .toCursor()
        MeasureWrapper(cursor).apply {
            if (cursor.moveToFirst()) {
                lieferscheinPosition.measureId = this@apply.getId()
                lieferscheinPosition.measureTitle = this@apply.shortTitle
            } else lieferscheinPosition.measureTitle = ""
        }
        cursor.close()
    }
    lieferscheinPosition.catalogId = this.katalogEintragID
    lieferscheinPosition.serverId = this.uuid

    // Without this capability, lagerortId keeps its default even when the server sent one.
    if (Capabilities.LAGER_AN_POSITIONEN.isSupported) lieferscheinPosition.lagerortId = this.lagerOrtId

    // The fingerprint must come after every assignment so that any field it reads already holds
    // its final value.
    lieferscheinPosition.fingerprint = LieferscheinUtil.getFingerPrint(lieferscheinPosition)

    return lieferscheinPosition
}

/**
 * A null number becomes 0, which also makes a missing preiseinheit take the undivided branch
 * above.
 */
private fun BigDecimal?.asFloatOrZero(): Float {
    return this?.toFloat() ?: 0.0f
}
