package de.bradetor.mobil.service.sync.dms

import toothpick.Factory
import toothpick.Scope

/**
 * Creates a fresh DmsService on each request. There is no scope or singleton binding.
 */
class `DmsService__Factory` : Factory<DmsService> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): DmsService = DmsService()

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
