/*
 * Toothpick factory for PDSConfigValidator: createInstance resolves InitSettings, InitConfig and
 * PDSCrashManager from the scope and passes them to the constructor in that order.
 */
package de.bradetor.mobil.commons.utils;


import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new PDSConfigValidator from the given scope on every call.
 */
public final class PDSConfigValidator$$Factory implements Factory<PDSConfigValidator> {

  @Override
  public PDSConfigValidator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    InitSettings param1 = scope.getInstance(InitSettings.class);
    InitConfig param2 = scope.getInstance(InitConfig.class);
    PDSCrashManager param3 = scope.getInstance(PDSCrashManager.class);
    return new PDSConfigValidator(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is kept as the target, so lookups start there and not at the root.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // With both flags false, no instance is cached in any scope.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
