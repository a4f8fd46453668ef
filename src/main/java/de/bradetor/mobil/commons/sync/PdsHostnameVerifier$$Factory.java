package de.bradetor.mobil.commons.sync;

import toothpick.Factory;
import toothpick.Scope;

public final class PdsHostnameVerifier$$Factory implements Factory<PdsHostnameVerifier> {
  /**
   * Each call builds a new PdsHostnameVerifier from the InitSettings of the given scope; nothing
   * is cached.
   */
  @Override
  public PdsHostnameVerifier createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new PdsHostnameVerifier(scope.getInstance(de.bradetor.mobil.commons.utils.InitSettings.class));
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
