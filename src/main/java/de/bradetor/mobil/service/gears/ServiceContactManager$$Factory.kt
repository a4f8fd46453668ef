package de.bradetor.mobil.service.gears

import android.app.Application
import android.content.ContentResolver
import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.commons.utils.PDSCrashManager
import toothpick.Factory
import toothpick.Scope

/**
 * Resolves the four constructor dependencies from the requesting scope; unscoped.
 */
class `ServiceContactManager$$Factory` : Factory<ServiceContactManager> {

    override fun createInstance(scope: Scope): ServiceContactManager {
        val targetScope = getTargetScope(scope)
        return ServiceContactManager(
            targetScope.getInstance(Application::class.java),
            targetScope.getInstance(ContentResolver::class.java),
            targetScope.getInstance(InitSettings::class.java),
            targetScope.getInstance(PDSCrashManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
