package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.WartbareeinheitenApi

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory. It reports no scope or singleton annotation, so each request builds a new
 * service.
 */
class `WartbareEinheitNetworkService__Factory` : Factory<WartbareEinheitNetworkService> {
    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonAnnotation() = false

    override fun createInstance(scope: Scope): WartbareEinheitNetworkService {
        // The target scope is the requesting scope itself, so api and settings resolve from there.
        val targetScope = getTargetScope(scope)
        val api = targetScope.getInstance(WartbareeinheitenApi::class.java)
        val settings = targetScope.getInstance(InitSettings::class.java)
        return WartbareEinheitNetworkService(api, settings)
    }

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
