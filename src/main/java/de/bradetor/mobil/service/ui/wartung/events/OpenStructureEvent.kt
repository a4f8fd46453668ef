/*
 * Event object carrying auftragsnummer, partnerId and wartbareEinheitId, with no logic.
 */
package de.bradetor.mobil.service.ui.wartung.events

class OpenStructureEvent(
    val auftragsnummer: String,
    val partnerId: Long,
    val wartbareEinheitId: Long
)
