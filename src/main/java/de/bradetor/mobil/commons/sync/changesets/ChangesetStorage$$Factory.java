/*
 * Toothpick factory for the storage. ChangesetStorage is generic, so the subject type is left open
 * here and is fixed only by how the instance is used.
 */
package de.bradetor.mobil.commons.sync.changesets;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ChangesetStorage from the given scope on every call.
 */
public final class ChangesetStorage$$Factory implements Factory<ChangesetStorage> {

  @Override
  public ChangesetStorage createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The storage roots its folder in this application's files directory.
    Application param1 = scope.getInstance(Application.class);
    return new ChangesetStorage(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
