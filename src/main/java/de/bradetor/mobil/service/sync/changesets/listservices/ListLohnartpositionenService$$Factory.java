/*
 * Builds a new ListLohnartpositionenService for Toothpick by resolving its four dependencies from
 * the given scope and handing them to the constructor in this order.
 */
package de.bradetor.mobil.service.sync.changesets.listservices;

import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository;
import de.bradetor.mobil.service.data.room.RoomDatabase;
import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository;
import de.bradetor.mobil.service.network.service.LohnartpositionenRestNetworkService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new ListLohnartpositionenService on the Room database, the changesets and the wage type repository and API.
 */
public final class ListLohnartpositionenService$$Factory implements Factory<ListLohnartpositionenService> {

  @Override
  public ListLohnartpositionenService createInstance(Scope scope) {
    // The scope passed in is used unchanged, so dependencies are looked up there and in its parent
    // scopes.
    scope = getTargetScope(scope);
    RoomDatabase param1 = scope.getInstance(RoomDatabase.class);
    ChangesetRepository param2 = scope.getInstance(ChangesetRepository.class);
    LohnartpositionRepository param3 = scope.getInstance(LohnartpositionRepository.class);
    LohnartpositionenRestNetworkService param4 = scope.getInstance(LohnartpositionenRestNetworkService.class);
    return new ListLohnartpositionenService(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags false mean no scope binding and no cached singleton, so Toothpick calls
   * createInstance again for each request.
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
