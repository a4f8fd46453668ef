package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.LohnartpositionApi
import toothpick.Factory
import toothpick.Scope

/**
 * Builds the service from the LohnartpositionApi and InitSettings found in the scope it is asked
 * in.
 */
class `LohnartpositionenRestNetworkService__Factory` : Factory<LohnartpositionenRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * False, so a new instance is returned on each createInstance call.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LohnartpositionenRestNetworkService {
        val targetScope = getTargetScope(scope)
        return LohnartpositionenRestNetworkService(targetScope.getInstance(LohnartpositionApi::class.java),
                targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
