package de.bradetor.mobil.service.sync.changesets.listservices

import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao
import de.bradetor.mobil.service.data.room.repository.LagerortRepository
import de.bradetor.mobil.service.network.service.LagerortRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Unscoped: every instance shares the class's lock, so a new one per request is safe.
 */
class `ListLagerortService$$Factory` : Factory<ListLagerortService> {

    override fun createInstance(scope: Scope): ListLagerortService {
        val targetScope = getTargetScope(scope)
        return ListLagerortService(
            targetScope.getInstance(RoomDatabase::class.java),
            targetScope.getInstance(ChangesetRepository::class.java),
            targetScope.getInstance(LagerortScancodeDao::class.java),
            targetScope.getInstance(LagerortRepository::class.java),
            targetScope.getInstance(LagerortRestNetworkService::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
