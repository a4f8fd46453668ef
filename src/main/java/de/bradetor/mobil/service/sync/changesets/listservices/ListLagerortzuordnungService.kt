/*
 * Syncs storage-location assignments into Room through the changeset base service, with a
 * class-wide lock and ChangeSubject.LAGERORTZUORDNUNG. It also offers a direct fetch by catalog
 * ids outside the changeset flow. That fetch upserts whatever the server returns and reports the
 * outcome as a SyncResult instead of a Boolean. Changeset writes merge each DTO with the stored
 * row of the same uuid, and clearing touches only this one table.
 */
package de.bradetor.mobil.service.sync.changesets.listservices

import android.os.CancellationSignal
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.data.room.repository.LagerortzuordnungRepository
import de.bradetor.mobil.service.network.converters.toEntity
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel
import de.bradetor.mobil.service.network.service.LagerortzuordnungRestNetworkService
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.changesets.ChangeSubject
import de.bradetor.mobil.service.sync.changesets.ServiceListChangeableService
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import retrofit2.Call

class ListLagerortzuordnungService @Inject constructor(
    db: RoomDatabase,
    changesetRepository: ChangesetRepository,
    private val repository: LagerortzuordnungRepository,
    private val apiService: LagerortzuordnungRestNetworkService
) : ServiceListChangeableService<Lagerortzuordnung, PdsServiceLagerOrtZuordnungRESTModel>(
    db,
    changesetRepository,
    repository,
    lock,
    ChangeSubject.LAGERORTZUORDNUNG
) {
    companion object {
        /**
         * Shared by all instances of this class through the companion object.
         */
        private val lock = ReentrantLock()
    }

    /**
     * The cancellation signal is passed straight to executeApiCall, so cancelling it affects only
     * the network call, not the upsert. On success the stored entities are also returned inside
     * SyncSuccess, so callers get the same objects that were written.
     */
    fun liveByKatalogId(katalogIds: List<String>, cancellationSignal: CancellationSignal? = null):SyncResult{
        return apiService.getLagerortzuordnungen(katalogIds).executeApiCall(
            cancellationSignal = cancellationSignal
        ).let{
            when(it){
                is ApiSuccess -> {
                    // A successful response with a null body is treated as a failure with code
                    // "0", and nothing is written.
                    it.body?.let{body ->
                        val entities = body.map { it.toEntity(null, true) }
                        repository.upsertList(entities)
                        return SyncSuccess(entities)
                    } ?: return SyncError("0","Fehler beim Abruf der Lagerzuordnungen")
                }
                is ApiError -> {
                    // Network or HTTP failures are turned into a SyncError by asSyncError, and
                    // nothing is written.
                    return it.asSyncError()
                }
            }
        }
    }

    override fun newCall(requestedUuids: List<String>): Call<List<PdsServiceLagerOrtZuordnungRESTModel>> =
        apiService.getLagerortzuordnung(requestedUuids)

    override fun processAddOrUpdate(
        dto: PdsServiceLagerOrtZuordnungRESTModel,
        repository: BaseRepository<Lagerortzuordnung>
    ): Boolean =
        repository.getBlocking(dto.uuid).let { local ->
            repository
                .save(dto.toEntity(local, false))
                .isNotEmpty()
        }

    override fun clearRelevantTables() {
        // Only assignments are cleared here; storage locations are left untouched.
        repository.deleteAllBlocking()
    }
}
