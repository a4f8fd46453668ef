package de.bradetor.mobil.service.sync.rest

import android.app.Application

import de.bradetor.mobil.service.network.service.DokumentRestNetworkService
import de.bradetor.mobil.service.network.service.InfoFeldInhaltRestNetworkService
import de.bradetor.mobil.service.sync.dms.DmsService

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds DokumentSyncService from instances resolved in the given scope.
 */
class `DokumentSyncService__Factory` : Factory<DokumentSyncService> {
    override fun createInstance(scope: Scope): DokumentSyncService {
        val targetScope = getTargetScope(scope)
        return DokumentSyncService(
            targetScope.getInstance(DokumentRestNetworkService::class.java),
            targetScope.getInstance(InfoFeldInhaltRestNetworkService::class.java),
            targetScope.getInstance(DmsService::class.java),
            targetScope.getInstance(Application::class.java)
        )
    }

    /**
     * Dependencies are resolved in the scope passed in.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * No singleton or scope annotation, so every createInstance call returns a new service.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
