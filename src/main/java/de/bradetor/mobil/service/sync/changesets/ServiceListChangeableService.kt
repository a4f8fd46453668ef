/*
 * Fixes the subject type parameter of the commons ListChangeableService to ChangeSubject and
 * passes every constructor argument through unchanged. As a result, all list services share one
 * base type that ListChangeableServiceProvider can return. Subclasses choose the entity, DTO,
 * database, repository, lock and subject.
 */
package de.bradetor.mobil.service.sync.changesets

import androidx.room.RoomDatabase
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity
import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.commons.sync.changesets.service.ListChangeableService
import java.util.concurrent.locks.ReentrantLock

abstract class ServiceListChangeableService<Entity : BaseEntity, DTO>(
    db: RoomDatabase,
    changesetRepository: ChangesetRepository,
    repository: BaseRepository<Entity>,
    lock: ReentrantLock,
    subject: ChangeSubject,
) : ListChangeableService<Entity, DTO, ChangeSubject>(
    db,
    changesetRepository,
    repository,
    lock,
    subject,
)
