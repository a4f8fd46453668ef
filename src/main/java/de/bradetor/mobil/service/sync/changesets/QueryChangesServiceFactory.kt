package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.commons.sync.changesets.GetChangesetService
import de.bradetor.mobil.service.network.service.AenderungRestNetworkService
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds a new QueryChangesService from the given scope, so changedSubjects
 * is not shared between instances.
 */
class `QueryChangesService__Factory` : Factory<QueryChangesService> {

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): QueryChangesService {
    val scopeWithBindings = getTargetScope(scope)
    return QueryChangesService(
      aenderungService = scopeWithBindings.getInstance(AenderungRestNetworkService::class.java),
      changesService = scopeWithBindings.getInstance(GetChangesetService::class.java)
    )
  }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
