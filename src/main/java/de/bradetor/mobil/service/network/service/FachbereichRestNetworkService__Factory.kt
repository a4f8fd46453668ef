package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.FachbereicheApi
import toothpick.Factory
import toothpick.Scope

class `FachbereichRestNetworkService__Factory` : Factory<FachbereichRestNetworkService> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Both flags are false, so Toothpick keeps no cached instance and every createInstance builds
     * a fresh service.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * With no scope annotation, the target scope is the caller's scope, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Dependencies are resolved from the scope passed in.
     */
    override fun createInstance(scope: Scope): FachbereichRestNetworkService {
        val targetScope = getTargetScope(scope)
        return FachbereichRestNetworkService(targetScope.getInstance(FachbereicheApi::class.java), targetScope.getInstance(InitSettings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
