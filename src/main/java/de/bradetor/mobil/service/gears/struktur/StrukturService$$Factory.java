/*
 * Toothpick factory that resolves seven dependencies for StrukturService from the requesting
 * scope: the application, the content resolver, the unit network service, three writers and the
 * crash manager. getTargetScope returns the scope unchanged, so every lookup runs in the scope
 * that asked for the instance. Both annotation flags are false.
 */
package de.bradetor.mobil.service.gears.struktur;

import android.app.Application;
import android.content.ContentResolver;

import de.bradetor.mobil.commons.utils.PDSCrashManager;
import de.bradetor.mobil.service.gears.struktur.writers.PartnerWriter;
import de.bradetor.mobil.service.gears.struktur.writers.ReducedWartbareEinheitWriter;
import de.bradetor.mobil.service.gears.struktur.writers.WartbareEinheitWriter;
import de.bradetor.mobil.service.network.service.WartbareEinheitNetworkService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new StrukturService on the unit API and the writers it integrates the server's structure with.
 */
public final class StrukturService$$Factory implements Factory<StrukturService> {

  @Override
  public StrukturService createInstance(Scope scope) {
    // The scope is reassigned before the lookups so that all seven resolve in the target scope;
    // here that is the same scope.
    scope = getTargetScope(scope);
    Application param1 = scope.getInstance(Application.class);
    ContentResolver param2 = scope.getInstance(ContentResolver.class);
    WartbareEinheitNetworkService param3 = scope.getInstance(WartbareEinheitNetworkService.class);
    ReducedWartbareEinheitWriter param4 = scope.getInstance(ReducedWartbareEinheitWriter.class);
    WartbareEinheitWriter param5 = scope.getInstance(WartbareEinheitWriter.class);
    PartnerWriter param6 = scope.getInstance(PartnerWriter.class);
    PDSCrashManager param7 = scope.getInstance(PDSCrashManager.class);
    // Two writer types with similar names sit side by side, so the positional order must stay
    // aligned with the StrukturService constructor.
    return new StrukturService(param1, param2, param3, param4, param5, param6, param7);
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
