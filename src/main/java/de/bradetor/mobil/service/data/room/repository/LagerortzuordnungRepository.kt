/*
 * Stores and reads Lagerortzuordnung rows through LagerortzuordnungDao, which it also hands to
 * BaseRepository for the shared operations.
 */
package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.service.data.room.dao.LagerortzuordnungDao
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import javax.inject.Inject

class LagerortzuordnungRepository
@Inject
constructor(private val lagerortzuordnungDao: LagerortzuordnungDao) :
    BaseRepository<Lagerortzuordnung>(lagerortzuordnungDao, Lagerortzuordnung::class) {

    fun upsertList(values: List<Lagerortzuordnung>) {
        lagerortzuordnungDao.upsert(values)
    }

    // Queries distinct catalog IDs in batches of at most 500 and drops rows whose lagerort is
    // null. It then groups the rest by katalogEintragID, putting rows without an ID under an
    // empty-string key. For example, two rows for ID A plus one row with no ID give the keys A and
    // "".
    fun getLagerzuordnungForKatalogeintraegeBlocking(
        katalogIds: Iterable<String>
    ) = katalogIds.toSet().chunked(500) {
        lagerortzuordnungDao.getLagerzuordnungForKatalogeintraegeBlocking(it)
    }.flatten()
        .filter { it.lagerort != null }
        .groupBy { it.lagerortzuordnung.katalogEintragID ?: "" }
}
