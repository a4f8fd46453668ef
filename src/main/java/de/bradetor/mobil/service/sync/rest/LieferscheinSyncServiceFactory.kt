package de.bradetor.mobil.service.sync.rest

import android.app.Application

import de.bradetor.mobil.service.network.service.AuftragRestNetworkService

import toothpick.Factory
import toothpick.Scope

class `LieferscheinSyncService__Factory` : Factory<LieferscheinSyncService> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Resolves both dependencies from the same target scope, in constructor order. Every call
   * returns a new service.
   */
  override fun createInstance(scope: Scope): LieferscheinSyncService {
    val targetScope = getTargetScope(scope)
    return LieferscheinSyncService(targetScope.getInstance(AuftragRestNetworkService::class.java),
      targetScope.getInstance(Application::class.java))
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
