/*
 * Maps a stored Buchung onto the REST DTO that BuchungSyncService sends, copying its ids, times,
 * amounts and flags, building a location only when coordinates exist, and splitting the employee
 * id list. Java callers reach it as a static method of BuchungSyncServiceKt.
 */
@file:JvmName("BuchungSyncServiceKt")

package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.service.data.room.model.Buchung
import de.bradetor.mobil.service.network.dto.BuchungsdatenRESTModel
import de.bradetor.mobil.service.network.dto.PdsMitarbeiterKoordinatenRESTModel

import org.joda.time.DateTime

fun Buchung.toRestModel(): BuchungsdatenRESTModel = BuchungsdatenRESTModel().apply {
    mandantID = "Wird vom Server ermittelt"
    lohnartID = this@toRestModel.lohnartId
    vorgangID = this@toRestModel.vorgangId
    buchungskategorieID = this@toRestModel.buchungskategorieId
    taetigkeitID = this@toRestModel.taetigkeitId
    fahrerID = this@toRestModel.fahrerId

    buchungsZeitpunkt = DateTime(this@toRestModel.buchungsZeitpunkt)
    buchungsZeitpunktBis = this@toRestModel.buchungsZeitpunktBis?.let { DateTime(it) }
    bemerkung = this@toRestModel.bemerkung
    betrag = this@toRestModel.betrag
    menge = this@toRestModel.menge
    setManuellErfasst(this@toRestModel.manuelleZeiterfassung)
    setUseMindestStundenAbzug(this@toRestModel.mindestpausenabzugAnwenden)
    // Both latitude and longitude must be present; if either is missing, standort is null, and
    // genauigkeit is copied as it is.
    standort =
        if (latitude != null && longitude != null)
            PdsMitarbeiterKoordinatenRESTModel().apply {
                latitude = this@toRestModel.latitude!!
                longitude = this@toRestModel.longitude!!
                genauigkeit = this@toRestModel.genauigkeit
            }
        else
            null
    // Splits on commas without trimming: "7,12" gives ["7","12"], "7, 12" gives ["7"," 12"], and
    // an empty string gives one empty element.
    mitarbeiterIDs = mitarbeiterIds.split(",")
}
