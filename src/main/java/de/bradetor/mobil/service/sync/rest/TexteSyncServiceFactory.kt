package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver
import de.bradetor.mobil.service.network.service.TextRestNetworkService
import de.bradetor.mobil.service.util.Settings
import toothpick.Factory
import toothpick.Scope

/**
 * Resolves api, resolver and settings from the requesting scope, in constructor order.
 */
class `TexteSyncService__Factory` : Factory<TexteSyncService> {

    override fun createInstance(scope: Scope): TexteSyncService {
        val targetScope = getTargetScope(scope)
        val api = targetScope.getInstance(TextRestNetworkService::class.java)
        val resolver = targetScope.getInstance(ContentResolver::class.java)
        val settings = targetScope.getInstance(Settings::class.java)

        return TexteSyncService(api, resolver, settings)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Neither a scope nor a singleton annotation is reported, so each request yields a fresh
     * TexteSyncService.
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
