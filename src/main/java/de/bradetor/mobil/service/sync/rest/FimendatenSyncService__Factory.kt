package de.bradetor.mobil.service.sync.rest

import android.app.Application

import de.bradetor.mobil.service.network.service.FirmendatenRestNetworkService

import toothpick.Factory
import toothpick.Scope

/**
 * Builds the service from the scope passed in, without caching, so each request yields a new
 * instance.
 */
class `FimendatenSyncService__Factory` : Factory<FimendatenSyncService> {
    override fun createInstance(
        scope: Scope
    ): FimendatenSyncService {
        val scope = getTargetScope(scope)
        return FimendatenSyncService(
              api = scope.getInstance(FirmendatenRestNetworkService::class.java)
            , context = scope.getInstance(Application::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both flags are false, so Toothpick keeps no singleton and ties the service to no particular
     * scope.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
