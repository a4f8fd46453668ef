/*
 * Toothpick factory for ServiceBlitzdingsConnector that takes the Application from the scope it is
 * given; because both scope flags return false, the instance is not tied to any scope.
 */
package de.bradetor.mobil.service.gears.init

import android.app.Application

import toothpick.Factory
import toothpick.Scope

class `ServiceBlitzdingsConnector$$Factory` : Factory<ServiceBlitzdingsConnector> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * scope must not be null, because the !! throws otherwise.
     */
    override fun createInstance(scope: Scope?): ServiceBlitzdingsConnector {
        return ServiceBlitzdingsConnector(
                getTargetScope(scope!!).getInstance(Application::class.java)
        )
    }
}
