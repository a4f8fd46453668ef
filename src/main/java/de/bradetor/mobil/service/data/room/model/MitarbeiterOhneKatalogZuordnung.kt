/*
 * Room entity flagging a lohnartUuid as standard, with no foreign key.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MitarbeiterOhneKatalogZuordnung(
        @PrimaryKey val uuid: String,
        val lohnartUuid: String,
        val standard: Boolean
)
