/*
 * Builds a ServiceContactManager for Toothpick by taking its four dependencies from the scope it
 * is asked in and passing them to the constructor in order. getTargetScope returns that scope
 * unchanged, and both annotation flags are false.
 */
package de.bradetor.mobil.service.gears;

import android.app.Application;
import android.content.ContentResolver;

import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PDSCrashManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ServiceContactManager on the application, its content resolver, the init settings and the crash manager.
 */
public final class ServiceContactManager$$Factory implements Factory<ServiceContactManager> {

  @Override
  public ServiceContactManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Application param1 = scope.getInstance(Application.class);
    ContentResolver param2 = scope.getInstance(ContentResolver.class);
    InitSettings param3 = scope.getInstance(InitSettings.class);
    PDSCrashManager param4 = scope.getInstance(PDSCrashManager.class);
    // The arguments are positional, so their order must stay aligned with the
    // ServiceContactManager constructor.
    return new ServiceContactManager(param1, param2, param3, param4);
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
