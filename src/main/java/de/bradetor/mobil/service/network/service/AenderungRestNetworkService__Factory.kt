package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.AenderungenApi

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `AenderungRestNetworkService__Factory` : Factory<AenderungRestNetworkService> {
    /**
     * Both dependencies come from the passed scope, because getTargetScope returns it unchanged.
     * Both annotation checks report false, so the instance is not scoped.
     */
    override fun createInstance(scope: Scope): AenderungRestNetworkService {
        return AenderungRestNetworkService(
            getTargetScope(
                scope
            ).getInstance(AenderungenApi::class.java),
            getTargetScope(scope).getInstance(InitSettings::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
