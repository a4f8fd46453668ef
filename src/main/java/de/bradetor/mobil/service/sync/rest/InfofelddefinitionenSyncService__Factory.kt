package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.service.network.service.InfofelddefinitionenRestNetworkService

import toothpick.Factory
import toothpick.Scope

/**
 * Creates a new InfofelddefinitionenSyncService for each request, with only the API and the
 * resolver taken from the scope.
 */
class `InfofelddefinitionenSyncService__Factory` : Factory<InfofelddefinitionenSyncService> {
    override fun createInstance(scope: Scope): InfofelddefinitionenSyncService {
        val scope = getTargetScope(scope)
        return InfofelddefinitionenSyncService(
              api = scope.getInstance(InfofelddefinitionenRestNetworkService::class.java)
            , resolver = scope.getInstance(ContentResolver::class.java)
        )
    }

    /**
     * Dependencies are looked up in the scope passed in; no other scope is chosen.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
