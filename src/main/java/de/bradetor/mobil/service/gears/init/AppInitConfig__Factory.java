package de.bradetor.mobil.service.gears.init;

import android.app.Application;

import de.bradetor.mobil.service.util.Settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new AppInitConfig on every call. With no scope or singleton annotation, this factory
 * caches nothing.
 */
public final class AppInitConfig__Factory implements Factory<AppInitConfig> {

  @Override
  public AppInitConfig createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so both dependencies come from the caller's
    // scope.
    scope = getTargetScope(scope);
    Settings param1 = scope.getInstance(Settings.class);
    Application param2 = scope.getInstance(Application.class);
    return new AppInitConfig(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
