/*
 * Plain row pairing lagerortUuid with a changeable scancode; it carries no @Entity annotation.
 */
package de.bradetor.mobil.service.data.room.model

data class LagerortScancode(
    val lagerortUuid: String,
    var scancode: String
)
