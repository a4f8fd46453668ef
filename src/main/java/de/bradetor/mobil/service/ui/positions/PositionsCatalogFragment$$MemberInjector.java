/*
 * Fills the fragment's searchFlow field from the given Toothpick scope. onCreate depends on this
 * having run before it starts the search flow.
 */
package de.bradetor.mobil.service.ui.positions;

import de.bradetor.mobil.service.gears.catalog.CatalogSearchFlow;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PositionsCatalogFragment$$MemberInjector implements MemberInjector<PositionsCatalogFragment> {
  @Override public void inject(PositionsCatalogFragment target, Scope scope) {
    target.searchFlow = scope.getInstance(CatalogSearchFlow.class);
  }
}
