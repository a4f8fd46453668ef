/*
 * Toothpick factory for PermissionUtil: createInstance gets the Application, the PDSCrashManager
 * and the InitConfig from the scope and hands them to the constructor in that order.
 */
package de.bradetor.mobil.commons.utils;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new PermissionUtil from the given scope on every call.
 */
public final class PermissionUtil$$Factory implements Factory<PermissionUtil> {

  @Override
  public PermissionUtil createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Application param1 = scope.getInstance(Application.class);
    // PDSCrashManager's own factory targets the root scope, so this lookup yields the app-wide
    // instance whatever scope is passed.
    PDSCrashManager param2 = scope.getInstance(PDSCrashManager.class);
    InitConfig param3 = scope.getInstance(InitConfig.class);
    return new PermissionUtil(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Neither flag is set, so each injection builds a fresh PermissionUtil.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
