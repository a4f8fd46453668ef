package de.bradetor.mobil.service.gears.struktur.writers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Every call builds a new WartbareEinheitWriter, because no scope or singleton annotation is set.
 * Its five child writers are resolved from the scope passed in, which getTargetScope returns
 * unchanged.
 */
public final class WartbareEinheitWriter__Factory implements Factory<WartbareEinheitWriter> {
    @Override
    public WartbareEinheitWriter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PersonWriter personWriter = targetScope.getInstance(PersonWriter.class);
        PartnerWriter partnerWriter = targetScope.getInstance(PartnerWriter.class);
        ContractWriter contractWriter = targetScope.getInstance(ContractWriter.class);
        HistoryEntryWriter historyEntryWriter = targetScope.getInstance(HistoryEntryWriter.class);
        InfoEntryWriter infoEntryWriter = targetScope.getInstance(InfoEntryWriter.class);
        return new WartbareEinheitWriter(personWriter, partnerWriter, contractWriter, historyEntryWriter, infoEntryWriter);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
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
