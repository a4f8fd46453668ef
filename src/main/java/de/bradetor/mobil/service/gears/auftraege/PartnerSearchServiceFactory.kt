package de.bradetor.mobil.service.gears.auftraege

import toothpick.Factory
import toothpick.Scope

/**
 * No scope binding, so each createInstance builds a fresh PartnerSearchService from the given
 * scope.
 */
class `PartnerSearchService__Factory` : Factory<de.bradetor.mobil.service.gears.auftraege.PartnerSearchService> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun createInstance(scope: Scope): PartnerSearchService {
    var _scope = getTargetScope(scope)
    return PartnerSearchService(
      api = _scope.getInstance(de.bradetor.mobil.service.network.service.AuftragRestNetworkService::class.java),
      converter = _scope.getInstance(de.bradetor.mobil.service.network.converters.PlainPartnerConverter::class.java)
    )
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
