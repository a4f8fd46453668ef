package de.bradetor.mobil.service.gears.catalog

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds a CatalogSearchFlow from the given scope.
 */
class `CatalogSearchFlow__Factory` : Factory<CatalogSearchFlow> {

    override fun createInstance(scope: Scope): CatalogSearchFlow {
        return CatalogSearchFlow(
            getTargetScope(scope).getInstance(CatalogSearchService::class.java),
        )
    }

    /**
     * With no singleton or scope annotation, each createInstance call returns a new instance.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
