/*
 * Toothpick factory that asks the requesting scope for a ChangeDao and builds a
 * ChangesetRepository on it.
 */
package de.bradetor.mobil.commons.sync.changesets;

import de.bradetor.mobil.commons.sync.changesets.database.ChangeDao;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ChangesetRepository on the ChangeDao bound with the ChangesetDatabase.
 */
public final class ChangesetRepository$$Factory implements Factory<ChangesetRepository> {

  @Override
  public ChangesetRepository createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ChangeDao param1 = scope.getInstance(ChangeDao.class);
    return new ChangesetRepository(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With no singleton or scope annotation, Toothpick caches nothing, so each injection gets a new
   * repository.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
