/*
 * Builds a new ListLagerortService for Toothpick by fetching its five dependencies from the given
 * scope and passing them to the constructor in this order. If the constructor's parameters change,
 * this list of lookups has to change with it.
 */
package de.bradetor.mobil.service.sync.changesets.listservices;

import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository;
import de.bradetor.mobil.service.data.room.RoomDatabase;
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao;
import de.bradetor.mobil.service.data.room.repository.LagerortRepository;
import de.bradetor.mobil.service.network.service.LagerortRestNetworkService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ListLagerortService on the Room database, the changesets and the storage place repository and API.
 */
public final class ListLagerortService$$Factory implements Factory<ListLagerortService> {

  @Override
  public ListLagerortService createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so dependencies are resolved from the scope
    // that asked and its parents.
    scope = getTargetScope(scope);
    RoomDatabase param1 = scope.getInstance(RoomDatabase.class);
    ChangesetRepository param2 = scope.getInstance(ChangesetRepository.class);
    LagerortScancodeDao param3 = scope.getInstance(LagerortScancodeDao.class);
    LagerortRepository param4 = scope.getInstance(LagerortRepository.class);
    LagerortRestNetworkService param5 = scope.getInstance(LagerortRestNetworkService.class);
    return new ListLagerortService(param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With both flags false, Toothpick binds this factory to no scope and keeps no singleton, so
   * each request builds a fresh service.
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
