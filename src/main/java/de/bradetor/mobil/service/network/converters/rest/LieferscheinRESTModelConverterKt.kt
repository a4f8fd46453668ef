/*
 * Builds a local Lieferschein from the server model and attaches it to the given stoerungsId,
 * flattening partner and maintainable unit down to their names.
 */
package de.bradetor.mobil.service.network.converters.rest

import de.bradetor.mobil.service.data.lieferschein.Lieferschein
import de.bradetor.mobil.service.network.dto.LieferscheinRESTModel

fun LieferscheinRESTModel.asLieferschein(stoerungsId: String): Lieferschein {
  return Lieferschein().apply {
    this.stoerungsId = stoerungsId

    lieferscheinNummer = this@asLieferschein.lieferscheinNummer
    lieferscheinId = this@asLieferschein.uuid
    bezeichnung = this@asLieferschein.bezeichnung
    kostentraeger = this@asLieferschein.kstKtr
    // A date without a time is joined with the current time of day, then turned into epoch millis;
    // a missing date is stored as 0.
    belegDatum = (this@asLieferschein.belegDatum?.toDateTimeAtCurrentTime()?.millis ?: 0L)
    projektAkte = this@asLieferschein.projektAkte
    partnerName = this@asLieferschein.partner?.name
    wartbareEineheitName = this@asLieferschein.wartbareEinheit?.bezeichnung
    externeNummer = this@asLieferschein.externeNummer
    positionenAnzahl = this@asLieferschein.positionenAnzahl ?: 0
  }
}
