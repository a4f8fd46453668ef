/*
 * Room relation result holding the embedded LagerortScancode columns plus every Lagerort whose
 * uuid equals lagerortUuid.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Embedded
import androidx.room.Relation

data class LagerorteForScancode(
    @Embedded
    var lagerortScancode: LagerortScancode? = null,
    @Relation(
        parentColumn = "lagerortUuid",
        entityColumn = "uuid"
    )
    var lagerorte: List<Lagerort>? = null,
)
