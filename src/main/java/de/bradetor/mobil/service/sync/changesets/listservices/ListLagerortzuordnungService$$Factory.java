/*
 * Builds a new ListLagerortzuordnungService for Toothpick from four dependencies looked up in the
 * given scope. They are passed to the constructor in the order the lookups below produce them.
 */
package de.bradetor.mobil.service.sync.changesets.listservices;

import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository;
import de.bradetor.mobil.service.data.room.RoomDatabase;
import de.bradetor.mobil.service.data.room.repository.LagerortzuordnungRepository;
import de.bradetor.mobil.service.network.service.LagerortzuordnungRestNetworkService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ListLagerortzuordnungService on the Room database, the changesets and the assignment repository and API.
 */
public final class ListLagerortzuordnungService$$Factory implements Factory<ListLagerortzuordnungService> {

  @Override
  public ListLagerortzuordnungService createInstance(Scope scope) {
    // The target scope is the caller's own scope, so bindings come from that scope or its
    // ancestors.
    scope = getTargetScope(scope);
    RoomDatabase param1 = scope.getInstance(RoomDatabase.class);
    ChangesetRepository param2 = scope.getInstance(ChangesetRepository.class);
    LagerortzuordnungRepository param3 = scope.getInstance(LagerortzuordnungRepository.class);
    LagerortzuordnungRestNetworkService param4 = scope.getInstance(LagerortzuordnungRestNetworkService.class);
    return new ListLagerortzuordnungService(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No singleton and no scope annotation: every injection of this service gets its own instance.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
