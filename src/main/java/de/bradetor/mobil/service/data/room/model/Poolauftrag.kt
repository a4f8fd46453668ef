/*
 * Room entity storing a JobPreview's fields as embedded columns under a uuid key that defaults to
 * a new random UUID.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity
import de.bradetor.mobil.service.sync.JobPreview
import java.util.UUID

@Entity
data class Poolauftrag(
    @PrimaryKey override var uuid: String = UUID.randomUUID().toString(),
    @Embedded val jobPreview: JobPreview
): BaseEntity
