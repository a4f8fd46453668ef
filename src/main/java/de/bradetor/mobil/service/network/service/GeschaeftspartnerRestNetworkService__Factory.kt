package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.GeschaeftspartnerApi
import toothpick.Factory
import toothpick.Scope

class `GeschaeftspartnerRestNetworkService__Factory` : Factory<GeschaeftspartnerRestNetworkService> {
    /**
     * Both annotation checks return false, so the instance is unscoped and not kept as a
     * singleton.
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

    override fun createInstance(scope: Scope): GeschaeftspartnerRestNetworkService {
        // A new service is built on every call from the API and settings bound in the given scope.
        val targetScope = getTargetScope(scope)
        return GeschaeftspartnerRestNetworkService(targetScope.getInstance(GeschaeftspartnerApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
