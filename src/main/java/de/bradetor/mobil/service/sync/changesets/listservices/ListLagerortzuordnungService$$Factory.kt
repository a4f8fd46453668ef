package de.bradetor.mobil.service.sync.changesets.listservices

import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.service.data.room.repository.LagerortzuordnungRepository
import de.bradetor.mobil.service.network.service.LagerortzuordnungRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Unscoped: every instance shares the class's lock, so a new one per request is safe.
 */
class `ListLagerortzuordnungService$$Factory` : Factory<ListLagerortzuordnungService> {

    override fun createInstance(scope: Scope): ListLagerortzuordnungService {
        val targetScope = getTargetScope(scope)
        return ListLagerortzuordnungService(
            targetScope.getInstance(RoomDatabase::class.java),
            targetScope.getInstance(ChangesetRepository::class.java),
            targetScope.getInstance(LagerortzuordnungRepository::class.java),
            targetScope.getInstance(LagerortzuordnungRestNetworkService::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
