package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.ZeitApi

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory. Since no scope annotation is reported, each request creates a new service
 * from the requesting scope.
 */
class `ZeitRestNetworkService__Factory` : Factory<ZeitRestNetworkService> {
    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonAnnotation() = false

    override fun createInstance(scope: Scope): ZeitRestNetworkService {
        val targetScope = getTargetScope(scope)
        val api = targetScope.getInstance(ZeitApi::class.java)
        val settings = targetScope.getInstance(InitSettings::class.java)
        return ZeitRestNetworkService(api, settings)
    }

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
