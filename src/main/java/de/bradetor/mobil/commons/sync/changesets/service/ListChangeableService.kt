package de.bradetor.mobil.commons.sync.changesets.service

import androidx.room.RoomDatabase
import de.bradetor.mobil.commons.sync.changesets.ChangeType
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity
import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * Works off the stored changes of one subject: deleted records are removed locally, new and
 * changed ones are loaded from the server in pages and stored. A change is removed from the
 * changeset once it is applied, so a failed page is tried again on the next sync. Progress is
 * posted as [AenderungInfo].
 */
abstract class ListChangeableService<Entity : BaseEntity, DTO, Subject : Enum<*>>(
    private val db: RoomDatabase,
    private val changesetRepository: ChangesetRepository,
    private val repository: BaseRepository<Entity>,
    private val lock: ReentrantLock,
    private val subject: Subject,
) {
    /**
     * The first sync after set-up: the local tables are emptied first.
     */
    private var initial = false

    fun setInitial(initial: Boolean) {
        this.initial = initial
    }

    /**
     * The server call that loads the records with these uuids.
     */
    abstract fun newCall(requestedUuids: List<String>): Call<List<DTO>>

    /**
     * Stores one loaded record; false when it could not be stored.
     */
    abstract fun processAddOrUpdate(dto: DTO, repository: BaseRepository<Entity>): Boolean

    /**
     * Runs in the delete transaction, before the records are deleted.
     */
    open fun onBeforeDeleting(removedIds: Set<String>) {
    }

    open fun clearRelevantTables() {
        repository.deleteAllBlocking()
    }

    fun sync(): Result = lock.withLock {
        if (initial) {
            clearRelevantTables()
        }
        val changes = changesetRepository.getChangesetForSubject(subject.name)
        val total = changes.size
        var remaining = total
        postProgress(total, remaining)

        val removedIds = changes.filter { it.type == ChangeType.DELETE }.map { it.uuid }.toSet()
        if (removedIds.isNotEmpty()) {
            db.runInTransaction {
                onBeforeDeleting(removedIds)
                repository.deleteByUuidsBlocking(removedIds)
            }
            changesetRepository.removeChanges(removedIds, subject.name)
            remaining -= removedIds.size
            postProgress(total, remaining)
        }

        var success = true
        val changedIds = changes.filter { it.type != ChangeType.DELETE }.map { it.uuid }
        for (page in changedIds.chunked(PAGE_SIZE)) {
            when (val response = newCall(page).executeApiCall()) {
                is ApiSuccess -> {
                    var stored = true
                    db.runInTransaction {
                        response.body?.forEach { dto -> stored = processAddOrUpdate(dto, repository) && stored }
                    }
                    if (stored) {
                        changesetRepository.removeChanges(page, subject.name)
                        remaining -= page.size
                        postProgress(total, remaining)
                    } else {
                        success = false
                    }
                }
                is ApiError -> success = false
            }
        }
        Result(success)
    }

    private fun postProgress(total: Int, remaining: Int) {
        EventBus.getDefault().post(AenderungInfo(anzahl = total, verbleibend = remaining, subject = subject.name))
    }

    /**
     * success: every change of the subject was applied.
     */
    data class Result(val success: Boolean)

    companion object {
        private const val PAGE_SIZE = 100
    }
}
