package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver
import de.bradetor.mobil.service.network.service.MitarbeiterRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory with no scope or singleton annotation, so each request builds a new service in
 * the scope it is given.
 */
class `MitarbeiterSyncService__Factory`: Factory<MitarbeiterSyncService> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun createInstance(scope: Scope?): MitarbeiterSyncService {
        // The scope must not be null; the assertion throws otherwise.
        val currentScope = getTargetScope(scope)!!
        return MitarbeiterSyncService(
            currentScope.getInstance(MitarbeiterRestNetworkService::class.java),
            currentScope.getInstance(ContentResolver::class.java),
            currentScope.getInstance(Application::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
