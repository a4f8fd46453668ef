package de.bradetor.mobil.commons.utils;


import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates the one PDSCrashManager of the app: @Singleton, so it lives in the root scope.
 */
public final class PDSCrashManager$$Factory implements Factory<PDSCrashManager> {

  @Override
  public PDSCrashManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    InitConfig param1 = scope.getInstance(InitConfig.class);
    return new PDSCrashManager(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
