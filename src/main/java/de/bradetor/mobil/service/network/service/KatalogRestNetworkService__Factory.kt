package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.KatalogApi
import toothpick.Factory
import toothpick.Scope

class `KatalogRestNetworkService__Factory` : Factory<KatalogRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Not a singleton, so every createInstance yields a separate KatalogRestNetworkService.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): KatalogRestNetworkService {
        // KatalogApi and InitSettings are looked up in the scope given.
        val targetScope = getTargetScope(scope)
        return KatalogRestNetworkService(targetScope.getInstance(KatalogApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
