/*
 * Creates PositionsCatalogFragment instances for Toothpick. createInstance builds the fragment
 * with its no-argument constructor and then passes it to the member injector, which fills its
 * @Inject fields from the scope. No scope annotation is declared, so the caller's scope is used as
 * it is.
 */
package de.bradetor.mobil.service.ui.positions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PositionsCatalogFragment$$Factory implements Factory<PositionsCatalogFragment> {
  private MemberInjector<PositionsCatalogFragment> memberInjector = new PositionsCatalogFragment$$MemberInjector();

  @Override public PositionsCatalogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PositionsCatalogFragment fragment = new PositionsCatalogFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
