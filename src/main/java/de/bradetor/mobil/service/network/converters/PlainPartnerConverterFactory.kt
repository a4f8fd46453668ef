/*
 * Toothpick factory that creates a new PlainPartnerConverter per request, without scope or
 * singleton annotations, and returns the given scope unchanged.
 */
package de.bradetor.mobil.service.network.converters

import toothpick.Factory
import toothpick.Scope

class `PlainPartnerConverter$$Factory` : Factory<PlainPartnerConverter> {
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun createInstance(scope: Scope?) = PlainPartnerConverter()
    override fun getTargetScope(scope: Scope?) = scope
}
