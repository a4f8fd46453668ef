package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.service.network.service.KatalogRestNetworkService

import toothpick.Factory
import toothpick.Scope

/**
 * Has no scope annotations, so each call builds a new instance from the given scope.
 */
class `KatalogSyncService__Factory` : Factory<KatalogSyncService> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): KatalogSyncService =
    KatalogSyncService(getTargetScope(scope).getInstance(KatalogRestNetworkService::class.java))

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
