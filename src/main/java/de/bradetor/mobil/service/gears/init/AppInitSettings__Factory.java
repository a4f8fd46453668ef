package de.bradetor.mobil.service.gears.init;

import de.bradetor.mobil.service.util.Settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new AppInitSettings on every call, using the Settings from the given scope. No scope
 * annotation means nothing is cached here.
 */
public final class AppInitSettings__Factory implements Factory<AppInitSettings> {

  @Override
  public AppInitSettings createInstance(Scope scope) {
    Settings param1 = getTargetScope(scope).getInstance(Settings.class);
    return new AppInitSettings(param1);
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
