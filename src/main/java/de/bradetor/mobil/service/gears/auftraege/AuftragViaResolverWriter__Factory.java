package de.bradetor.mobil.service.gears.auftraege;

import android.app.Application;

import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.gears.struktur.writers.PartnerWriter;
import de.bradetor.mobil.service.gears.struktur.writers.PersonWriter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that resolves the four constructor dependencies from the given scope.
 */
public final class AuftragViaResolverWriter__Factory implements Factory<AuftragViaResolverWriter> {
  @Override public AuftragViaResolverWriter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    StrukturService strukturService = targetScope.getInstance(StrukturService.class);
    PartnerWriter partnerWriter = targetScope.getInstance(PartnerWriter.class);
    PersonWriter personWriter = targetScope.getInstance(PersonWriter.class);
    return new AuftragViaResolverWriter(application, strukturService, partnerWriter, personWriter);
  }

  /**
   * No scope annotation, so every request builds a new writer in the scope it was asked from.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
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
