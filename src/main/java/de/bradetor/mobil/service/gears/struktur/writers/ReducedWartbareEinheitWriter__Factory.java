package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory with no dependencies that creates a new writer in the caller's scope on each
 * call.
 */
public final class ReducedWartbareEinheitWriter__Factory implements Factory<ReducedWartbareEinheitWriter> {
  @Override
  public ReducedWartbareEinheitWriter createInstance(Scope scope) {
    return new ReducedWartbareEinheitWriter();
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
