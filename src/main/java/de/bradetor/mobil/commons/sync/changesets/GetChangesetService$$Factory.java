package de.bradetor.mobil.commons.sync.changesets;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new GetChangesetService on the app's Application and the ChangesetRepository.
 */
public final class GetChangesetService$$Factory implements Factory<GetChangesetService> {

  @Override
  public GetChangesetService createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Application param1 = scope.getInstance(Application.class);
    ChangesetRepository param2 = scope.getInstance(ChangesetRepository.class);
    return new GetChangesetService(param1, param2);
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
