/*
 * Builds a ServiceDimexComponent for Toothpick by reading Settings and NotificationService from
 * the scope it is given. getTargetScope returns that same scope, and both annotation checks report
 * false.
 */
package de.bradetor.mobil.service

import de.bradetor.mobil.service.util.NotificationService
import de.bradetor.mobil.service.util.Settings
import toothpick.Factory
import toothpick.Scope

class `ServiceDimexComponent$$Factory` : Factory<ServiceDimexComponent> {
  override fun createInstance(scope: Scope): ServiceDimexComponent {
    val targetScope = getTargetScope(scope)
    val settings = targetScope.getInstance(Settings::class.java)
    val notificationService = targetScope.getInstance(NotificationService::class.java)
    return ServiceDimexComponent(settings, notificationService)
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
