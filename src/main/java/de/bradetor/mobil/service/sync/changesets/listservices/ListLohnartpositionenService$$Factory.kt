package de.bradetor.mobil.service.sync.changesets.listservices

import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository
import de.bradetor.mobil.service.network.service.LohnartpositionenRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Unscoped: every instance shares the class's lock, so a new one per request is safe.
 */
class `ListLohnartpositionenService$$Factory` : Factory<ListLohnartpositionenService> {

    override fun createInstance(scope: Scope): ListLohnartpositionenService {
        val targetScope = getTargetScope(scope)
        return ListLohnartpositionenService(
            targetScope.getInstance(RoomDatabase::class.java),
            targetScope.getInstance(ChangesetRepository::class.java),
            targetScope.getInstance(LohnartpositionRepository::class.java),
            targetScope.getInstance(LohnartpositionenRestNetworkService::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
