package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new InfoEntryWriter on each call. It has no dependencies, and no scope or singleton
 * annotation is reported.
 */
public final class InfoEntryWriter__Factory implements Factory<de.bradetor.mobil.service.gears.struktur.writers.InfoEntryWriter> {

  
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public InfoEntryWriter createInstance(Scope scope) {
    de.bradetor.mobil.service.gears.struktur.writers.InfoEntryWriter infoEntryWriter = new de.bradetor.mobil.service.gears.struktur.writers.InfoEntryWriter();
    return infoEntryWriter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
