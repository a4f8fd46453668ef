/*
 * Caller contact data: names, company, phone entries and a deletion flag.
 */
package de.bradetor.mobil.commons.contacts

data class AnruferKontakt(
    val serverId: String,
    val vorname: String,
    val nachname: String,
    val firmenname: String,
    val tkWege: List<AnruferTKWeg>,
    val isDeleted: Boolean
)
