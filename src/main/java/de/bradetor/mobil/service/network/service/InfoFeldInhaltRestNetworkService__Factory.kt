package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.InfofieldinhaltApi
import toothpick.Factory
import toothpick.Scope

class `InfoFeldInhaltRestNetworkService__Factory` : Factory<InfoFeldInhaltRestNetworkService> {
    /**
     * Returning false for both scope checks means no singleton caching, so each injection gets its
     * own instance.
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

    override fun createInstance(scope: Scope): InfoFeldInhaltRestNetworkService {
        // getTargetScope returns its argument, so lookup happens in the requesting scope.
        val targetScope = getTargetScope(scope)
        return InfoFeldInhaltRestNetworkService(targetScope.getInstance(InfofieldinhaltApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
