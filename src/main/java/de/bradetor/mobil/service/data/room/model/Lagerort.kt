/*
 * Defines a Room entity for Lagerort that implements BaseEntity and can wrap itself together with
 * a newly built Lagerortzuordnung for a given katalogId.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity

import java.util.UUID

@Entity
data class Lagerort(
	@PrimaryKey override var uuid: String = UUID.randomUUID().toString(),
	val bezeichnung: String?,
	val beschreibung: String?,
	val pfad: String?,
) : BaseEntity{
	fun asLagerortZuordnungWithLagerort(katalogId: String): LagerortzuordnungWithLagerort {
		// Each call draws a new random id, so repeated calls with the same katalogId give distinct
		// assignments.
		val id = UUID.randomUUID().toString()
		val lagerortzuordnung = Lagerortzuordnung(id, katalogId, uuid, null, null, null, null)
		return LagerortzuordnungWithLagerort(lagerortzuordnung, this)
	}
}
