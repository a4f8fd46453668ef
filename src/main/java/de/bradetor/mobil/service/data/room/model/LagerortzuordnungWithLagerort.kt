/*
 * Loads a Lagerortzuordnung with the Lagerort whose uuid equals lagerOrtID; lagerort is null when
 * nothing matches.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Embedded
import androidx.room.Relation

data class LagerortzuordnungWithLagerort(
    @Embedded val lagerortzuordnung: Lagerortzuordnung,
    @Relation(parentColumn = "lagerOrtID", entityColumn = "uuid")
    val lagerort: Lagerort?
)
