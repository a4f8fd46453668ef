package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.AuftragApi

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `AuftragRestNetworkService__Factory` : Factory<AuftragRestNetworkService> {
    /**
     * AuftragApi and InitSettings are resolved from the passed scope, since getTargetScope returns
     * it unchanged. Both annotation checks are false, so the instance is unscoped.
     */
    override fun createInstance(scope: Scope): AuftragRestNetworkService {
        return AuftragRestNetworkService(
            getTargetScope(scope).getInstance(AuftragApi::class.java),
            getTargetScope(
                scope
            ).getInstance(InitSettings::class.java)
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
