package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that resolves TKWegWriter from the given scope. Without a scope annotation,
 * every call builds a new PartnerWriter.
 */
public final class PartnerWriter__Factory implements Factory<PartnerWriter> {
  @Override
  @SuppressWarnings("unchecked")
  public PartnerWriter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TKWegWriter param1 = (TKWegWriter) targetScope.getInstance(TKWegWriter.class);
    return new PartnerWriter(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Instances are created in the caller's scope.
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
