package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that resolves TKWegWriter from the given scope and builds a new PersonWriter
 * on every call.
 */
public final class PersonWriter__Factory implements Factory<PersonWriter> {
  @Override
  @SuppressWarnings("unchecked")
  public PersonWriter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TKWegWriter param1 = (TKWegWriter) targetScope.getInstance(TKWegWriter.class);
    return new PersonWriter(param1);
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
