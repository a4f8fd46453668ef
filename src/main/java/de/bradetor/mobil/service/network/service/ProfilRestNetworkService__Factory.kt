package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.ProfilApi
import toothpick.Factory
import toothpick.Scope

/**
 * One InitSettings from the scope feeds both the service's property and its base class.
 */
class `ProfilRestNetworkService__Factory` : Factory<ProfilRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Each call returns a new instance built in the given scope.
     */
    override fun createInstance(scope: Scope): ProfilRestNetworkService {
        val targetScope = getTargetScope(scope)
        return ProfilRestNetworkService(targetScope.getInstance(ProfilApi::class.java),
                targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
