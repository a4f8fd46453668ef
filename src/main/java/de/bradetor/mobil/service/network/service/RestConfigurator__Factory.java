package de.bradetor.mobil.service.network.service;

import android.app.Application;

import de.bradetor.mobil.commons.network.version.VersionManager;
import de.bradetor.mobil.commons.utils.EndpointService;
import de.bradetor.mobil.service.util.Settings;

import toothpick.Factory;
import toothpick.Scope;

public final class RestConfigurator__Factory implements Factory<RestConfigurator> {
  /**
   * Each call builds a new RestConfigurator. Without singleton or scope annotations, nothing is
   * cached, and all four arguments are resolved from the scope that was passed in, unchanged.
   */
  public RestConfigurator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new RestConfigurator(scope.getInstance(android.app.Application.class), scope.getInstance(de.bradetor.mobil.service.util.Settings.class), scope.getInstance(de.bradetor.mobil.commons.network.version.VersionManager.class), scope.getInstance(de.bradetor.mobil.commons.utils.EndpointService.class));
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
