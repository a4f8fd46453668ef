package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.LagerzuordnungApi
import toothpick.Factory
import toothpick.Scope

class `LagerortzuordnungRestNetworkService__Factory` : Factory<LagerortzuordnungRestNetworkService> {
    /**
     * Both annotation checks are false, so no instance is reused between injections.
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

    override fun createInstance(scope: Scope): LagerortzuordnungRestNetworkService {
        // Resolves LagerzuordnungApi and InitSettings from the passed scope and builds a new
        // service.
        val targetScope = getTargetScope(scope)
        return LagerortzuordnungRestNetworkService(targetScope.getInstance(LagerzuordnungApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
