package de.bradetor.mobil.service.gears.auftraege

import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new instance on every request because it declares no scope and no singleton; all eight
 * dependencies come from the scope passed in.
 */
class `LegacyAuftragSyncService__Factory` : Factory<de.bradetor.mobil.service.gears.auftraege.LegacyAuftragSyncService> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun createInstance(scope: Scope): LegacyAuftragSyncService {
    var _scope = getTargetScope(scope)
    return LegacyAuftragSyncService(
      context = _scope.getInstance(android.app.Application::class.java),
      api = _scope.getInstance(de.bradetor.mobil.service.network.service.AuftragRestNetworkService::class.java),
      writer = _scope.getInstance(de.bradetor.mobil.service.gears.auftraege.AuftragViaResolverWriter::class.java),
      settings = _scope.getInstance(de.bradetor.mobil.service.util.Settings::class.java),
      dokumentSyncService = _scope.getInstance(de.bradetor.mobil.service.sync.rest.DokumentSyncService::class.java),
      auftragsdokumenteDownloadService = _scope.getInstance(de.bradetor.mobil.service.sync.auftragsdokumente.AuftragsdokumenteDownloadService::class.java),
      buchungSyncService = _scope.getInstance(de.bradetor.mobil.service.sync.rest.BuchungSyncService::class.java),
      buchungRepository = _scope.getInstance(de.bradetor.mobil.service.data.room.repository.BuchungRepository::class.java)
    )
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
