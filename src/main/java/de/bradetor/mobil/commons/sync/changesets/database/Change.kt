/*
 * Room entity for one pending change, keyed by the given uuid rather than a generated id, with
 * subject name and change type.
 */
package de.bradetor.mobil.commons.sync.changesets.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.bradetor.mobil.commons.sync.changesets.ChangeType
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity

@Entity(tableName = "Change")
data class Change(
    @PrimaryKey(autoGenerate = false)
    override var uuid: String,
    val subject: String,
    val type: ChangeType,
) : BaseEntity
