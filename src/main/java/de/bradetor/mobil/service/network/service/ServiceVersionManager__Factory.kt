package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.service.util.Settings
import toothpick.Factory
import toothpick.Scope

class `ServiceVersionManager__Factory` : Factory<ServiceVersionManager> {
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
     * Only Settings is resolved, from the scope passed in; with no scope annotation the caller's
     * scope is used.
     */
    override fun createInstance(scope: Scope): ServiceVersionManager {
        val targetScope = getTargetScope(scope)
        return ServiceVersionManager(targetScope.getInstance(Settings::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
