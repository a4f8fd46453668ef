package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.service.network.service.FachbereichRestNetworkService

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for FachbereichSyncService; without scope annotations, each call yields a new
 * instance.
 */
class `FachbereichSyncService__Factory`: Factory<FachbereichSyncService> {
    override fun createInstance(scope: Scope): FachbereichSyncService {
        val targetScope = getTargetScope(scope)
        return FachbereichSyncService(
            targetScope.getInstance(FachbereichRestNetworkService::class.java),
            targetScope.getInstance(ContentResolver::class.java)
        )
    }

    /**
     * Dependencies are resolved in the scope passed in.
     */
    override fun getTargetScope(scope: Scope) = scope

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
