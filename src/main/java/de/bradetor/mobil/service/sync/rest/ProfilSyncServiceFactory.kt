package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver
import de.bradetor.mobil.service.gears.ServiceContactManager
import de.bradetor.mobil.service.network.service.ProfilRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Resolves all four constructor dependencies from the requesting scope. Their order must match the
 * ProfilSyncService constructor.
 */
class `ProfilSyncService__Factory` : Factory<ProfilSyncService> {

    override fun createInstance(scope: Scope): ProfilSyncService {
        val targetScope = getTargetScope(scope)
        val api = targetScope.getInstance(ProfilRestNetworkService::class.java)
        val resolver = targetScope.getInstance(ContentResolver::class.java)
        val context = targetScope.getInstance(Application::class.java)
        val contactManager = targetScope.getInstance(ServiceContactManager::class.java)

        return ProfilSyncService(api, resolver, context, contactManager)
    }

    /**
     * Dependencies are looked up in the scope the request arrives on, not in a parent.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both flags are false, so the class is unscoped and each request creates a new instance.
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
