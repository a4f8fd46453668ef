package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds InfoEntryWriter objects for Toothpick through the no-argument constructor. Both
 * annotation checks answer false and getTargetScope passes the scope through.
 */
public final class InfoEntryWriter$$Factory implements Factory<de.bradetor.mobil.service.gears.struktur.writers.InfoEntryWriter> {

  
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public InfoEntryWriter createInstance(Scope scope) {
    de.bradetor.mobil.service.gears.struktur.writers.InfoEntryWriter infoEntryWriter = new de.bradetor.mobil.service.gears.struktur.writers.InfoEntryWriter();
    return infoEntryWriter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
