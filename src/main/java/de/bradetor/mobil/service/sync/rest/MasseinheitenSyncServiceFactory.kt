package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.service.network.service.MasseinheitenRestNetworkService

import toothpick.Factory
import toothpick.Scope

class `MasseinheitenSyncService__Factory` : Factory<MasseinheitenSyncService> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * The ContentResolver comes from the same scope as the network service. Every call returns a new
   * service.
   */
  override fun createInstance(scope: Scope): MasseinheitenSyncService {
    val targetScope = getTargetScope(scope)
    return MasseinheitenSyncService(
      targetScope.getInstance(MasseinheitenRestNetworkService::class.java),
      targetScope.getInstance(ContentResolver::class.java))
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
