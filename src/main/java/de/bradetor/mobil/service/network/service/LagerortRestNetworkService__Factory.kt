package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.LagerortApi
import toothpick.Factory
import toothpick.Scope

class `LagerortRestNetworkService__Factory` : Factory<LagerortRestNetworkService> {
    /**
     * Both flags are false, so the service is neither scoped nor cached.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LagerortRestNetworkService {
        // Each call creates a new instance with dependencies from the given scope.
        val targetScope = getTargetScope(scope)
        return LagerortRestNetworkService( targetScope.getInstance(LagerortApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
