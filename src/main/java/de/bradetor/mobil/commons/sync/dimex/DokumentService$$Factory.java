/*
 * Returns a new DokumentService on every call. It reports neither a scope nor a singleton
 * annotation, so each injection gets its own instance.
 */
package de.bradetor.mobil.commons.sync.dimex;


import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new DokumentService on every call; it has no dependencies.
 */
public final class DokumentService$$Factory implements Factory<DokumentService> {

  @Override
  public DokumentService createInstance(Scope scope) {
    // The scope is resolved but not used, because the constructor needs nothing from it.
    scope = getTargetScope(scope);

    return new DokumentService();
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
