package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortzuordnungService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLohnartpositionenService

import toothpick.Factory
import toothpick.Scope

class `ListChangeableServiceProvider__Factory` : Factory<ListChangeableServiceProvider> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Dependencies are resolved in constructor order. Each call builds a new provider, so isInital
   * set on one provider is not seen by another.
   */
  override fun createInstance(scope: Scope): ListChangeableServiceProvider {
    val targetScope = getTargetScope(scope)
    return ListChangeableServiceProvider(targetScope.getInstance(ListLagerortService::class.java),
      targetScope.getInstance(ListLagerortzuordnungService::class.java),
      targetScope.getInstance(ListLohnartpositionenService::class.java))
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
