package de.bradetor.mobil.service.network.converters

import toothpick.Factory
import toothpick.Scope

/**
 * Not scoped, so every injection creates a new PlainPartnerConverter.
 */
class `PlainPartnerConverter__Factory` : Factory<PlainPartnerConverter> {
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun createInstance(scope: Scope?) = PlainPartnerConverter()
    override fun getTargetScope(scope: Scope?) = scope

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
