package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Takes the ContractIntervalWriter from the same scope that builds the ContractWriter. That class
 * reports no scope or singleton annotation, so each ContractWriter gets its own interval writer.
 */
public final class ContractWriter__Factory implements Factory<de.bradetor.mobil.service.gears.struktur.writers.ContractWriter> {

  
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public ContractWriter createInstance(Scope scope) {
    de.bradetor.mobil.service.gears.struktur.writers.ContractIntervalWriter contractIntervalWriter = (de.bradetor.mobil.service.gears.struktur.writers.ContractIntervalWriter) getTargetScope(scope).getInstance(de.bradetor.mobil.service.gears.struktur.writers.ContractIntervalWriter.class);
    de.bradetor.mobil.service.gears.struktur.writers.ContractWriter contractWriter = new de.bradetor.mobil.service.gears.struktur.writers.ContractWriter(contractIntervalWriter);
    return contractWriter;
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
