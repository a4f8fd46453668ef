package de.bradetor.mobil.service.util

import android.app.Application
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick-Factory für den NotificationService.
 */
class `NotificationService__Factory` : Factory<NotificationService> {

    override fun createInstance(scope: Scope): NotificationService {
        // Application must already be bound in this scope, since the target scope is the given
        // one.
        val application = getTargetScope(scope).getInstance(Application::class.java)
        return NotificationService(application)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * No singleton or scope annotation, so each request builds a new instance.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
