package de.bradetor.mobil.service.gears.wartung

import toothpick.Factory
import toothpick.Scope

class `WartungService__Factory` : Factory<WartungService> {
    override fun createInstance(scope: Scope?): WartungService {
        // The scope is unused because there are no dependencies. Each call returns a new instance.
        return WartungService()
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
