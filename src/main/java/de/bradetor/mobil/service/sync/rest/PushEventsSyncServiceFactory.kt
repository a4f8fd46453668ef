package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.service.network.service.PushEventsRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Creates PushEventsSyncService with the api taken from the requesting scope.
 */
class `PushEventsSyncService__Factory` : Factory<PushEventsSyncService> {

    override fun createInstance(scope: Scope): PushEventsSyncService {
        val targetScope = getTargetScope(scope)
        val api = targetScope.getInstance(PushEventsRestNetworkService::class.java)

        return PushEventsSyncService(api)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both flags are false, so no instance is cached and every request builds a new one.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
