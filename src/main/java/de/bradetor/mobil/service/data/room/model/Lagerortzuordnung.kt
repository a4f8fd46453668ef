/*
 * Room entity linking a katalogEintragID to a lagerOrtID, with optional stock fields; both ID
 * columns are indexed for lookups by either side.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity
import org.joda.time.DateTime
import java.util.UUID

/**
 * uuid defaults to a fresh random UUID when the caller omits it; autoGenerate is off, so Room
 * stores whatever string is set.
 */
@Entity
data class Lagerortzuordnung(
    @PrimaryKey(autoGenerate = false)
    override var uuid: String = UUID.randomUUID().toString(),

    @ColumnInfo(index = true)
    val katalogEintragID: String?,

    @ColumnInfo(index = true)
    val lagerOrtID: String?,

    val bevorzugt: Boolean?,

    val bestandOpt: Double?,

    val bestandZeitOpt: DateTime?,

    val bestandAbrufZeitpunkt: DateTime?,
) : BaseEntity
