/*
 * Toothpick factory for MasseinheitenSyncService. It uses the given scope unchanged and looks up
 * the network service and the ContentResolver in it. Every createInstance call constructs a new
 * service around them.
 */
package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.service.network.service.MasseinheitenRestNetworkService

import toothpick.Factory
import toothpick.Scope

class `MasseinheitenSyncService$$Factory` : Factory<MasseinheitenSyncService> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): MasseinheitenSyncService {
    val targetScope = getTargetScope(scope)
    return MasseinheitenSyncService(
      targetScope.getInstance(MasseinheitenRestNetworkService::class.java),
      targetScope.getInstance(ContentResolver::class.java))
  }
}
