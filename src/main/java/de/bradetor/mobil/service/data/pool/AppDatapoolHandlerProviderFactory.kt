package de.bradetor.mobil.service.data.pool

import android.app.Application
import de.bradetor.mobil.service.gears.init.AppInitConfig
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "__Factory" class name suffix.
class `AppDatapoolHandlerProvider__Factory` : Factory<AppDatapoolHandlerProvider> {

    /**
     * Without scope annotations, each createInstance call builds a new provider and nothing is
     * kept as a singleton.
     */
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
     * The target scope is the given scope, so both dependencies come from the caller's scope.
     */
    override fun createInstance(scope: Scope): AppDatapoolHandlerProvider {

        val targetScope = getTargetScope(scope)
        return AppDatapoolHandlerProvider(
                context = targetScope.getInstance(Application::class.java),
                initConfig = targetScope.getInstance(AppInitConfig::class.java)
        )
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
