/*
 * Creates ContractWriter instances for Toothpick. Each createInstance call resolves a
 * ContractIntervalWriter from the same scope and hands it to the constructor. Both annotation
 * checks answer false, and the target scope is the scope passed in.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

public final class ContractWriter$$Factory implements Factory<de.bradetor.mobil.service.gears.struktur.writers.ContractWriter> {

  
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public ContractWriter createInstance(Scope scope) {
    // The interval writer is requested from the scope, so the contract writer receives its child
    // through injection.
    de.bradetor.mobil.service.gears.struktur.writers.ContractIntervalWriter contractIntervalWriter = (de.bradetor.mobil.service.gears.struktur.writers.ContractIntervalWriter) getTargetScope(scope).getInstance(de.bradetor.mobil.service.gears.struktur.writers.ContractIntervalWriter.class);
    de.bradetor.mobil.service.gears.struktur.writers.ContractWriter contractWriter = new de.bradetor.mobil.service.gears.struktur.writers.ContractWriter(contractIntervalWriter);
    return contractWriter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
