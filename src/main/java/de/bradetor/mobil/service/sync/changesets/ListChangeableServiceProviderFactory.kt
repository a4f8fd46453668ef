package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortzuordnungService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLohnartpositionenService
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds a new provider from the three list services bound in the given
 * scope.
 */
class `ListChangeableServiceProvider__Factory` : Factory<ListChangeableServiceProvider> {

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the given scope unchanged, since neither scope annotation flag is set.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each service is looked up separately, so all three must be bound in the scope or creation
   * fails.
   */
  override fun createInstance(scope: Scope): ListChangeableServiceProvider {
    val scopeWithBindings = getTargetScope(scope)
    return ListChangeableServiceProvider(
      listLagerortService = scopeWithBindings.getInstance(ListLagerortService::class.java),
      listLagerortzuordnungService = scopeWithBindings.getInstance(ListLagerortzuordnungService::class.java),
      listLohnartpositionenService = scopeWithBindings.getInstance(ListLohnartpositionenService::class.java)
    )
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
