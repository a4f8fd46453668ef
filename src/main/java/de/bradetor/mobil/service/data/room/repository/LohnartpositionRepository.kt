/*
 * Gives blocking read access to Lohnartposition data and to employee-to-wage-type assignments, all
 * through LohnartpositionDao, which also backs the BaseRepository superclass. The two assignment
 * queries take a list of employee UUIDs and return the DAO's list unchanged. The signature allows
 * that list to be null, so callers must handle null as well as an empty list.
 */
package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.service.data.room.dao.LohnartpositionDao
import de.bradetor.mobil.service.data.room.model.Lohnartposition
import de.bradetor.mobil.service.util.exchange.model.MitarbeiterLohnartStandardZuordnung
import javax.inject.Inject

/**
 * Unlike LagerortRepository, these UUID lists reach the DAO in a single call, with no
 * deduplication or batching.
 */
class LohnartpositionRepository
@Inject
constructor(private val lohnartpositionDao: LohnartpositionDao) :
    BaseRepository<Lohnartposition>(lohnartpositionDao, Lohnartposition::class) {

    /**
     * liefert alle Lohnartpositionen
     */
    fun getAllLohnartpositionenBlocking() = lohnartpositionDao.getAllLohnartpositionenBlocking()

    /**
     * liefert eine Liste die jedem MitarbeiterUUID eine Lohnart UUID zuordnet
     */
    fun getMitarbeiterLohnartStandardZuordnungBlocking(
        mitarbeiterUuids: List<String>
    ): List<MitarbeiterLohnartStandardZuordnung>? =
        lohnartpositionDao.getMitarbeiterLohnartStandardZuordnungBlocking(mitarbeiterUuids)

    /**
     * liefert die Standard-Lohnarten der Mitarbeiter ohne Katalogzuordnung
     */
    fun getMitarbeiterStandardLohnartenOhneKatalogZurordnungBlocking(
        mitarbeiterUuids: List<String>
    ): List<MitarbeiterLohnartStandardZuordnung>? =
        lohnartpositionDao.getMitarbeiterStandardLohnartenOhneKatalogZurordnungBlocking(
            mitarbeiterUuids
        )
}
