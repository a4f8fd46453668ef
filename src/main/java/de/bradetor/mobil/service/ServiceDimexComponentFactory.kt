package de.bradetor.mobil.service

import de.bradetor.mobil.service.util.NotificationService
import de.bradetor.mobil.service.util.Settings
import toothpick.Factory
import toothpick.Scope

/**
 * Reports no singleton or scope annotation, so each request builds a new ServiceDimexComponent
 * with dependencies taken from the requesting scope.
 */
class `ServiceDimexComponent__Factory` : Factory<ServiceDimexComponent> {
  override fun createInstance(scope: Scope): ServiceDimexComponent {
    val targetScope = getTargetScope(scope)
    val settings = targetScope.getInstance(Settings::class.java)
    val notificationService = targetScope.getInstance(NotificationService::class.java)
    return ServiceDimexComponent(settings, notificationService)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
