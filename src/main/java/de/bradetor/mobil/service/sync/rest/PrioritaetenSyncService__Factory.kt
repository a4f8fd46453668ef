package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver
import de.bradetor.mobil.service.network.service.PrioritaetenRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory with no scope or singleton annotation, so every request creates a new service.
 */
class `PrioritaetenSyncService__Factory`: Factory<PrioritaetenSyncService> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun createInstance(scope: Scope?): PrioritaetenSyncService {
        // The scope must not be null; the assertion throws otherwise.
        val currentScope = getTargetScope(scope)!!
        return PrioritaetenSyncService(
            currentScope.getInstance(PrioritaetenRestNetworkService::class.java),
            currentScope.getInstance(ContentResolver::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
