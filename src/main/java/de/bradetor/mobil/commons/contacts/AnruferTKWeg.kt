package de.bradetor.mobil.commons.contacts

/**
 * One phone channel of a caller contact: its server id, the number, an optional label and how it
 * is filed on the device (typ and kategorie give the Phone.TYPE).
 */
data class AnruferTKWeg(
    val serverId: String,
    val value: String?,
    val label: String?,
    val typ: Typ,
    val kategorie: Kategorie
)
