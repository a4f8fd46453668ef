/*
 * Keeps the local storage-location table and its scancodes in step with the server during
 * changeset sync. The base service receives the database, the changeset repository, this
 * repository, a lock and ChangeSubject.LAGERORT. This class supplies the REST call for the
 * requested uuids, the write for each returned DTO, and the cleanup hooks. Scancodes live in their
 * own DAO. They are replaced whenever a location is written, deleted along with removed locations,
 * and wiped together with the location table.
 */
package de.bradetor.mobil.service.sync.changesets.listservices

import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao
import de.bradetor.mobil.service.data.room.model.Lagerort
import de.bradetor.mobil.service.data.room.repository.LagerortRepository
import de.bradetor.mobil.service.network.converters.toEntity
import de.bradetor.mobil.service.network.converters.toLagerortScancodes
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel
import de.bradetor.mobil.service.network.service.LagerortRestNetworkService
import de.bradetor.mobil.service.sync.changesets.ChangeSubject
import de.bradetor.mobil.service.sync.changesets.ServiceListChangeableService
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import retrofit2.Call

class ListLagerortService @Inject constructor(
    db: RoomDatabase,
    changesetRepository: ChangesetRepository,
    private val scancodeDao: LagerortScancodeDao,
    private val repository: LagerortRepository,
    private val apiService: LagerortRestNetworkService
) : ServiceListChangeableService<Lagerort, PdsServiceLagerOrtRESTModel>(
    db,
    changesetRepository,
    repository,
    lock,
    ChangeSubject.LAGERORT
) {
    companion object {
        /**
         * Held in the companion object, so every instance of this service hands the same lock to
         * the base class.
         */
        private val lock = ReentrantLock()
    }

    override fun newCall(requestedUuids: List<String>): Call<List<PdsServiceLagerOrtRESTModel>> =
            apiService.getLagerorte(requestedUuids)

    override fun processAddOrUpdate(dto: PdsServiceLagerOrtRESTModel, repository: BaseRepository<Lagerort>): Boolean {
        val lagerort = dto.toEntity()
        val scancodes = dto.toLagerortScancodes()
        scancodeDao.apply {
            // Existing scancodes are dropped first so the stored set matches the DTO exactly; a
            // DTO without scancodes leaves the location with none.
            deleteBlockingForLagerort(lagerort.uuid)
            if (scancodes.isNotEmpty()) {
                insert(scancodes)
            }
        }
        // The result is true when save returns a non-empty result, even though the scancodes were
        // already written above.
        return repository.save(lagerort)
                .isNotEmpty()
    }

    override fun onBeforeDeleting(removedIds: Set<String>) {
        // The base handling runs first, then the scancodes belonging to every removed id are
        // deleted in one call.
        super.onBeforeDeleting(removedIds)
        scancodeDao.deleteBlockingForLagerorte(removedIds)
    }

    override fun clearRelevantTables() {
        // Scancodes are cleared before the locations they belong to.
        scancodeDao.deleteAllBlocking()
        repository.deleteAllBlocking()
    }
}
