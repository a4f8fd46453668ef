package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.ChecklisteApi

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `ChecklistRestNetworkService__Factory` : Factory<ChecklistRestNetworkService> {
    /**
     * Resolves ChecklisteApi and InitSettings from the given scope, since getTargetScope hands it
     * back unchanged. No scope annotation is reported, so the instance is unscoped.
     */
    override fun createInstance(scope: Scope): ChecklistRestNetworkService {
        return ChecklistRestNetworkService(
            getTargetScope(
                scope
            ).getInstance(ChecklisteApi::class.java),
            getTargetScope(scope).getInstance(InitSettings::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
