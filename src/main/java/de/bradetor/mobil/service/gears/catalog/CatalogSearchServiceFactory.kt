package de.bradetor.mobil.service.gears.catalog

import android.app.Application
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.sync.operators.ComServiceOperator
import toothpick.Factory
import toothpick.Scope

class `CatalogSearchService__Factory` : Factory<CatalogSearchService> {
    /**
     * Arguments are resolved in the constructor's order from the scope passed in.
     */
    override fun createInstance(scope: Scope): CatalogSearchService {
        val targetScope = getTargetScope(scope)
        val arg0 = targetScope.getInstance(Application::class.java)
        val arg1 = targetScope.getInstance(ComServiceOperator::class.java)
        val arg2 = targetScope.getInstance(PDSCrashManager::class.java)
        return CatalogSearchService(arg0, arg1, arg2)
    }

    /**
     * No scope or singleton annotation, so the instance is not tied to a particular scope.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
