package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.MitarbeiterApi
import toothpick.Factory
import toothpick.Scope

/**
 * Creates the service from the MitarbeiterApi and InitSettings in the given scope.
 */
class `MitarbeiterRestNetworkService__Factory` : Factory<MitarbeiterRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Without a scope annotation the caller's scope is used as is.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): MitarbeiterRestNetworkService {
        val targetScope = getTargetScope(scope)
        return MitarbeiterRestNetworkService(targetScope.getInstance(MitarbeiterApi::class.java),
                targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
