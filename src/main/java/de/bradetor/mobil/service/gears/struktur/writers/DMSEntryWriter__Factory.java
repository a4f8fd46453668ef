package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new DMSEntryWriter on each call. It has no dependencies, and no scope or singleton
 * annotation is reported.
 */
public final class DMSEntryWriter__Factory implements Factory<de.bradetor.mobil.service.gears.struktur.writers.DMSEntryWriter> {

  
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public DMSEntryWriter createInstance(Scope scope) {
    de.bradetor.mobil.service.gears.struktur.writers.DMSEntryWriter dMSEntryWriter = new de.bradetor.mobil.service.gears.struktur.writers.DMSEntryWriter();
    return dMSEntryWriter;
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
