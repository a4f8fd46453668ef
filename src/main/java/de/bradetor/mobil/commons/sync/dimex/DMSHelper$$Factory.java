/*
 * Builds a new DMSHelper from the Application found in the scope on every call. Neither a scope
 * nor a singleton annotation is reported, so no instance is tied to a scope.
 */
package de.bradetor.mobil.commons.sync.dimex;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new DMSHelper from the given scope on every call.
 */
public final class DMSHelper$$Factory implements Factory<DMSHelper> {

  @Override
  public DMSHelper createInstance(Scope scope) {
    // The target scope is the given one unchanged, so the Application is looked up where injection
    // was requested.
    scope = getTargetScope(scope);
    Application param1 = scope.getInstance(Application.class);
    return new DMSHelper(param1);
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
