package de.bradetor.mobil.service.gears.init

import android.app.Application

import toothpick.Factory
import toothpick.Scope

class `ServiceBlitzdingsConnector__Factory` : Factory<ServiceBlitzdingsConnector> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * No scope annotations, so each request builds a new connector. A null scope throws here.
     */
    override fun createInstance(scope: Scope?): ServiceBlitzdingsConnector {
        return ServiceBlitzdingsConnector(
                getTargetScope(scope!!).getInstance(Application::class.java)
        )
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
