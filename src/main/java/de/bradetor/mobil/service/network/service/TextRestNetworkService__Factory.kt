package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.TexteApi
import toothpick.Factory
import toothpick.Scope

/**
 * Resolves TexteApi and InitSettings from the given scope.
 */
class `TextRestNetworkService__Factory` : Factory<TextRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Each call returns a new service; nothing is cached here.
     */
    override fun createInstance(scope: Scope): TextRestNetworkService {
        val targetScope = getTargetScope(scope)
        return TextRestNetworkService(targetScope.getInstance(TexteApi::class.java),
                targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
