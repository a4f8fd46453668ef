package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.DmsApi

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `DokumentRestNetworkService__Factory` : Factory<DokumentRestNetworkService> {
    /**
     * DmsApi and InitSettings both come from the scope passed in, as getTargetScope returns it as
     * is. Both annotation checks are false, so the instance is unscoped.
     */
    override fun createInstance(scope: Scope): DokumentRestNetworkService {
        return DokumentRestNetworkService(
            getTargetScope(
                scope
            ).getInstance(DmsApi::class.java),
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
