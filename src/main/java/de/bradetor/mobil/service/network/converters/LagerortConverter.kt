/*
 * Maps a storage location REST model to its Room entity, and its scan codes to link rows keyed by
 * the model's uuid.
 */
package de.bradetor.mobil.service.network.converters

import de.bradetor.mobil.service.data.room.model.Lagerort
import de.bradetor.mobil.service.data.room.model.LagerortScancode
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel
import java.util.UUID

fun PdsServiceLagerOrtRESTModel.toEntity(): Lagerort = Lagerort(
    uuid = uuid ?: UUID.randomUUID().toString(),
    bezeichnung = bezeichnung,
    beschreibung = beschreibung,
    pfad = pfad
)

/**
 * A null scancodes list yields an empty list; otherwise each code becomes one row.
 */
fun PdsServiceLagerOrtRESTModel.toLagerortScancodes(): List<LagerortScancode> = scancodes?.map {
    LagerortScancode(lagerortUuid = uuid, scancode = it)
} ?: emptyList()
