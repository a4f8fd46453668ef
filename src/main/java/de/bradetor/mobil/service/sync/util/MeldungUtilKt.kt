/*
 * Converts a Meldung into the REST model collected by getMeldungenForRestRequest. It keeps the
 * same text, technician, location and driver rules as the SOAP path. Unlike that path, it parses
 * the stored strings back into numbers, a DateTime and an enum.
 */
@file:JvmName("MeldungUtilKt")

package de.bradetor.mobil.service.sync.util

import de.bradetor.mobil.service.network.dto.StandortRESTModel
import de.bradetor.mobil.service.network.dto.StatusMeldungRESTModel
import de.bradetor.mobil.service.sync.util.MeldungUtil.Meldung
import de.bradetor.mobil.service.util.Capabilities

import org.joda.time.DateTime

fun Meldung.toRestMeldung() = StatusMeldungRESTModel().apply {
    when {
        hasServerTextId() -> mobilTextID = textServerId
        hasText() -> text = this@toRestMeldung.text
    }

    // Reports without a job id get a fixed literal string as uuid.
    uuid = if (hasJobOrigin()) {
        stoerungsId
    } else {
        "temporäre Lösung"
    }

    if (Capabilities.TECHNICIANS.isSupported) {
        mitarbeiterID = technicianServerId
    }

    zeitpunkt = DateTime(time ?: 0L)

    // The type string must equal a TypEnum constant name exactly. Null, empty or unknown names
    // fall back to ARBEITSBEGINN.
    typ = this@toRestMeldung.typ?.let {
        try {
            enumValueOf<StatusMeldungRESTModel.TypEnum>(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    } ?: StatusMeldungRESTModel.TypEnum.ARBEITSBEGINN // always has a value

    if (hasLocation()) {
        standort(StandortRESTModel().apply {
            latitude = this@toRestMeldung.latitude?.toDouble()
            longitude = this@toRestMeldung.longitude?.toDouble()

            if (hasAccuracy()) {
                genauigkeit = accuracy?.toInt()
            }
        })
    }

    if (hasDriverId()) {
        fahrerID = driverId
    }
}
