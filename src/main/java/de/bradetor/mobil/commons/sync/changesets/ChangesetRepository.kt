/*
 * Stores changesets as Change rows and reads, counts and deletes them per subject name through the
 * blocking queries of ChangeDao, while inserts go through the inherited dao.
 */
package de.bradetor.mobil.commons.sync.changesets

import de.bradetor.mobil.commons.sync.changesets.database.Change
import de.bradetor.mobil.commons.sync.changesets.database.ChangeDao
import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository

import javax.inject.Inject

class ChangesetRepository @Inject constructor(
    private val changeDao: ChangeDao
) :
    BaseRepository<Change>(changeDao, Change::class) {


    fun storeChangeset(changeset: Changeset<*>): List<Long>{
        // Each change becomes one row keyed by its serverId, with the subject stored as the enum
        // constant's name.
        val changes = changeset.changes.map { Change(uuid = it.serverId, subject = changeset.subject.name, type = it.type) }
        return dao.insert(changes)
    }

    fun getChangesetForSubject(subject: String): List<Change> {
        return changeDao.getForSubjectBlocking(subject) ?: emptyList()
    }

    fun removeChanges(changes: Iterable<String>, subject: String): Int {
        // Deletes in batches of at most 500 uuids and sums the counts, so 1200 uuids run as 500,
        // 500 and 200.
        return changes.chunked(500).map {
            changeDao.deleteByUuidsForSubjectBlocking(it, subject)
        }.sum()
    }

    fun removeAll(): Int {
        return changeDao.deleteAllBlocking()
    }

    fun saveList(changes: List<Change>): List<Long> {
        return dao.insert(changes)
    }

    fun getChangesetCountForSubject(subject: String): Int {
        return changeDao.getCountForSubjectBlocking(subject)
    }

}
