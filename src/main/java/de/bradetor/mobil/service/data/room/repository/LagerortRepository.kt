/*
 * Reads Lagerort rows on the calling thread through two DAOs. Generic handling comes from
 * BaseRepository, which receives the same LagerortDao and the Lagerort class.
 */
package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.service.data.room.dao.LagerortDao
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao
import de.bradetor.mobil.service.data.room.model.Lagerort
import javax.inject.Inject

class LagerortRepository
@Inject
constructor(private val lagerortDao: LagerortDao, private val lagerortScancodeDao: LagerortScancodeDao) :
    BaseRepository<Lagerort>(
        lagerortDao, Lagerort::class
    ) {

    fun getAllBlocking() = lagerortDao.getAllBlocking()

    fun getLagerorteforScancodeBlocking(scancode: String) =
        lagerortScancodeDao.getLagerorteforScancodeBlocking(scancode = scancode)

    // Duplicate UUIDs are dropped first, and the rest go to the DAO at most 500 per call. For
    // example, 1200 distinct UUIDs make calls of 500, 500 and 200, and their results are joined in
    // call order. An empty input makes no call and yields an empty list.
    fun getLagerorteBlocking(uuids: Iterable<String>) = uuids.toSet().chunked(500) {
        lagerortDao.getListBlocking(it)
    }.flatten()
}
