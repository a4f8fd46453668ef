/*
 * Toothpick factory that resolves the four constructor arguments from the requesting scope, in
 * constructor order, and builds the migration tool.
 */
package de.bradetor.mobil.commons.sync.changesets;

import de.bradetor.mobil.commons.utils.InitSettings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ChangesetStorageMigrationTool from the given scope on every call.
 */
public final class ChangesetStorageMigrationTool$$Factory implements Factory<ChangesetStorageMigrationTool> {

  @Override
  public ChangesetStorageMigrationTool createInstance(Scope scope) {
    scope = getTargetScope(scope);
    InitSettings param1 = scope.getInstance(InitSettings.class);
    // ChangesetStorage is requested as a raw type, so its subject type is not checked here.
    ChangesetStorage param2 = scope.getInstance(ChangesetStorage.class);
    // This is an interface, so the scope must hold a binding for it; getInstance cannot construct
    // it by itself.
    ChangeSubjectProvider param3 = scope.getInstance(ChangeSubjectProvider.class);
    ChangesetRepository param4 = scope.getInstance(ChangesetRepository.class);
    return new ChangesetStorageMigrationTool(param1, param2, param3, param4);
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
