package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver

import de.bradetor.mobil.service.network.service.GeschaeftspartnerRestNetworkService

import toothpick.Factory
import toothpick.Scope

/**
 * The API, resolver and application all come from bindings in the scope passed in.
 */
class `GeschaeftspartnerSyncService__Factory` : Factory<GeschaeftspartnerSyncService> {
    override fun createInstance(scope: Scope): GeschaeftspartnerSyncService {
        val scope = getTargetScope(scope)
        return GeschaeftspartnerSyncService(
              api = scope.getInstance(GeschaeftspartnerRestNetworkService::class.java)
            , resolver = scope.getInstance(ContentResolver::class.java)
            , context = scope.getInstance(Application::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * There is no singleton or scope annotation, so every injection creates a new service.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
